/*
 * Holds three security questions and their three answers, each a nullable string read from its own
 * JSON key, along with the timing fields inherited from ServiceResponse.
 */
package org.dalrovio.myla311.ui.gis

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The question properties are spelled Ques while their JSON keys are spelled Que, so renaming a
 * property does not change the key it reads.
 */
class SecurityQuestionsResponse (

        @SerializedName("securityAnsOne")
        @Expose
        val securityAnsOne: String? = null,

        @SerializedName("securityAnsThree")
        @Expose
        val securityAnsThree: String? = null,

        @SerializedName("securityAnsTwo")
        @Expose
        val securityAnsTwo: String? = null,

        @SerializedName("securityQueOne")
        @Expose
        val securityQuesOne: String? = null,

        @SerializedName("securityQueThree")
        @Expose
        val securityQuesThree: String? = null,

        @SerializedName("securityQueTwo")
        @Expose
        val securityQuesTwo: String? = null

): ServiceResponse()
