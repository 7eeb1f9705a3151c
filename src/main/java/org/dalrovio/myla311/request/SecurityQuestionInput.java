/*
 * Gathers three security question-and-answer pairs and a user name into one object that Gson turns
 * into JSON. The fields can only be written, through setters, and each is sent under its
 * SerializedName key rather than its Java name.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class contains the security questions and answers of a user.
 */
public class SecurityQuestionInput extends RequestBase {

    /**
     * The JSON key is securityQueOne while the field is securityQuesOne; the other question fields
     * follow the same Que/Ques split.
     */
    @SerializedName("securityQueOne")
    @Expose
    private String securityQuesOne;

    /**
     * Answers are strings sent exactly as set, under keys such as securityAnsOne.
     */
    @SerializedName("securityAnsOne")
    @Expose
    private String securityAnsOne;

    //second que & ans
    @SerializedName("securityQueTwo")
    @Expose
    private String securityQuesTwo;

    @SerializedName("securityAnsTwo")
    @Expose
    private String securityAnsTwo;

    //third que & ans
    @SerializedName("securityQueThree")
    @Expose
    private String securityQuesThree;

    @SerializedName("securityAnsThree")
    @Expose
    private String securityAnsThree;

    /**userName*/

    @SerializedName("loginUser")
    @Expose
    private String userName;


    public void setSecurityQuesOne(String securityQuesOne) {
        this.securityQuesOne = securityQuesOne;
    }

    public void setSecurityAnsOne(String securityAnsOne) {
        this.securityAnsOne = securityAnsOne;
    }

    public void setSecurityQuesTwo(String securityQuesTwo) {
        this.securityQuesTwo = securityQuesTwo;
    }

    public void setSecurityAnsTwo(String securityAnsTwo) {
        this.securityAnsTwo = securityAnsTwo;
    }

    public void setSecurityQuesThree(String securityQuesThree) {
        this.securityQuesThree = securityQuesThree;
    }

    public void setSecurityAnsThree(String securityAnsThree) {
        this.securityAnsThree = securityAnsThree;
    }

    /**
     * The user name is sent under the JSON key loginUser, not userName.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
