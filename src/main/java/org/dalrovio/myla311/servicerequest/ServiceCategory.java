/*
 * Maps each request category, as Gson reads it from its display-name string, to the drawable used
 * as its icon. With Gson's default enum handling, a string that matches no SerializedName below
 * gives null rather than OTHER.
 */
package org.dalrovio.myla311.servicerequest;

import com.LA.MyLA311.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum ServiceCategory {
    /**
     * Values must match the JSON text exactly, including the spaces, ampersands and slashes in
     * names such as "Problems & Repairs".
     */
    @SerializedName("Animal Related Services")
    @Expose
    ANIMAL_RELATED_SERVICES(R.drawable.img_animal_services_icon),

    @SerializedName("Investigation")
    @Expose
    INVESTIGATION(R.drawable.img_investigation_icon),

    @SerializedName("Problems & Repairs")
    @Expose
    PROBLEMS_AND_REPAIRS(R.drawable.img_problems_repairs_icon),

    @SerializedName("Refuse & Pickups")
    @Expose
    REFUSE_AND_PICKUPS(R.drawable.img_refuse_pickups_icon),

    @SerializedName("Street Problem/Repair")
    @Expose
    STREET_PROBLEM_REPAIR(R.drawable.img_street_problems_repairs_icon),

    @SerializedName("Trees/Vegetation")
    @Expose
    TREES_VEGETATION(R.drawable.img_trees_vegetation_icon),

    @SerializedName("Feedback")
    @Expose
    FEEDBACK(R.drawable.img_feedback_icon),

    @SerializedName("Other")
    @Expose
    OTHER(R.drawable.img_other_icon),

    @SerializedName("Parks")
    @Expose
    PARKS(R.drawable.img_park_icon),

    @SerializedName("Transportation")
    @Expose
    TRANSPORTATION(R.drawable.img_transportation_icon),

    @SerializedName("Private Property")
    @Expose
    PRIVATE_PROPERTY(R.drawable.img_private_property_icon);

    /**
     * Holds an R.drawable id, set once per constant by the constructor.
     */
    private int drawableResId;

    public int getDrawableResId() {
        return drawableResId;
    }

    ServiceCategory(int drawableResId) {
        this.drawableResId = drawableResId;
    }
}
