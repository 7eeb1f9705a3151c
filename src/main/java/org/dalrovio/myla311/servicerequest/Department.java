/*
 * Lists the departments a service request can belong to and ties each one to the HandlerFactory
 * that builds its department-specific content. Gson reads and writes each constant as its own code
 * string. Every constant overrides getDepartmentHelper to return a new factory on each call, with
 * SR chosen by the caller. Some factory names do not follow the department code: OCB gets
 * GenericContactFactory, ITA gets DefaultContentFactory and LADBS gets OtherContentFactory. Code
 * outside this package reaches the package-private method through
 * ServiceRequests.createDepartmentHelper.
 */
package org.dalrovio.myla311.servicerequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.photo.HandlerFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.BoeContentFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.BosContentFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.BslContentFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.BssContentFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.DefaultContentFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.GenericContactFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.LaasContentFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.LadotContactFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.LadwpContactFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.OtherContentFactory;
import org.dalrovio.myla311.t.m.i.contactinfo.RapContactFactory;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public enum Department {
    /**
     * The SerializedName value is the exact JSON string Gson maps to this constant, so changing it
     * stops existing JSON from matching.
     */
    @SerializedName("LASAN")
    @Expose
    LASAN("LASAN") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new BosContentFactory<>();
        }
    },
    @SerializedName("BSS")
    @Expose
    BSS("BSS") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new BssContentFactory<>();
        }
    },
    @SerializedName("LADWP")
    @Expose
    LADWP("LADWP") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new LadwpContactFactory<>();
        }
    },
    @SerializedName("OCB")
    @Expose
    OCB("OCB") {
        // OCB uses the generic factory rather than one specific to the department.
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new GenericContactFactory<>();
        }

    },
    @SerializedName("BSL")
    @Expose
    BSL("BSL") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new BslContentFactory<>();
        }
    },
    @SerializedName("ITA")
    @Expose
    ITA("ITA") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new DefaultContentFactory<>();
        }
    },
    @SerializedName("BOE")
    @Expose
    BOE("BOE") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new BoeContentFactory<>();
        }
    },
    @SerializedName("RAP")
    @Expose
    RAP("RAP") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new RapContactFactory<>();
        }
    },
    @SerializedName("LAAS")
    @Expose
    LAAS("LAAS") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new LaasContentFactory<>();
        }
    },
    @SerializedName("LADOT")
    @Expose
    LADOT("LADOT") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new LadotContactFactory<>();
        }
    },
    @SerializedName("LADBS")
    @Expose
    LADBS("LADBS") {
        @Override
        <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper() {
            return new OtherContentFactory<>();
        }
    },
    ;

    /**
     * This method is package-private, so callers in other packages go through ServiceRequests.
     * Because it is abstract, a new constant without its own override does not compile.
     */
    abstract <SR extends ServiceRequest2> HandlerFactory<SR> getDepartmentHelper();

    /**
     * Holds the same text as the constant name and its SerializedName value, and getAsString
     * returns it.
     */
    private String department;

    public String getAsString() {
        return department;
    }

    /**
     * Called once for each constant with its code string; for example, LADOT gets "LADOT".
     */
    Department(String department) {
        this.department = department;
    }

}
