/*
 * Lists service request kinds as enum constants and ties each one to four pieces of data: the text
 * Gson reads and writes for it, a display id returned by getAsString, a RequestTemplate group
 * returned by getTemplate, and a request model class named in @ServiceRequestTypeInfo. Each
 * constant also has its own body that overrides newServiceRequestHelper and builds a new form
 * presenter object from the forms package. A caller typically gets a constant from Gson parsing or
 * by referring to it directly, reads its template, and asks it for a helper when a form is needed.
 * All state is fixed when the enum class loads, and the enum keeps no reference to any helper it
 * creates.
 */
package org.dalrovio.myla311.servicerequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.dalrovio.myla311.lookup.ServiceRequestTypeInfo;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.servicerequest2.BarricadeRemovalInfo;
import org.dalrovio.myla311.servicerequest2.BeesBeehiveInfo;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.servicerequest2.BusPadLandingInfo;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.servicerequest2.CurbRepairRequest;
import org.dalrovio.myla311.servicerequest2.DeadAnimalRemovalRequest;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.servicerequest2.ElectronicWasteRequest;
import org.dalrovio.myla311.servicerequest2.StandardRequest;
import org.dalrovio.myla311.servicerequest2.AssignmentRequest;
import org.dalrovio.myla311.servicerequest2.FloodingRequest;
import org.dalrovio.myla311.servicerequest2.ForHireVehicleRequest;
import org.dalrovio.myla311.servicerequest2.FranchiseBinInfo;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.servicerequest2.TruckComplaintRequest;
import org.dalrovio.myla311.servicerequest2.GeneralStreetInspectionRequest;
import org.dalrovio.myla311.servicerequest2.GraffitiRequest;
import org.dalrovio.myla311.servicerequest2.GuardWarningRailRequest;
import org.dalrovio.myla311.servicerequest2.GutterRepairRequest;
import org.dalrovio.myla311.servicerequest2.HomelessEncampmentRequest;
import org.dalrovio.myla311.servicerequest2.IllegalAutoRepairRequest;
import org.dalrovio.myla311.servicerequest2.IllegalConstructionFenceRequest;
import org.dalrovio.myla311.servicerequest2.IllegalConstructionRequest;
import org.dalrovio.myla311.servicerequest2.IllegalDischargeInfo;
import org.dalrovio.myla311.servicerequest2.DuplicateBosRequest;
import org.dalrovio.myla311.servicerequest2.IllegalExcavationInfo;
import org.dalrovio.myla311.servicerequest2.IllegalSignRemovalInfo;
import org.dalrovio.myla311.servicerequest2.LandMudSlideInfo;
import org.dalrovio.myla311.servicerequest2.LeafBlowerViolationInfo;
import org.dalrovio.myla311.servicerequest2.MedianIslandInfo;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.servicerequest2.MultipleStreetLightRequest;
import org.dalrovio.myla311.servicerequest2.NewsRackViolationRequest;
import org.dalrovio.myla311.servicerequest2.IllegalVendingRequest;
import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;
import org.dalrovio.myla311.servicerequest2.ObstructionsRequest;
import org.dalrovio.myla311.servicerequest2.BasicRequest;
import org.dalrovio.myla311.servicerequest2.OvergrownVegetationRequest;
import org.dalrovio.myla311.servicerequest2.PalmFrondsDownRequest;
import org.dalrovio.myla311.servicerequest2.ParkFieldsBuildingRequest;
import org.dalrovio.myla311.servicerequest2.ParkGraffitiTrashRequest;
import org.dalrovio.myla311.servicerequest2.ParkHomelessnessRequest;
import org.dalrovio.myla311.servicerequest2.ParkTreesAnimalsRequest;
import org.dalrovio.myla311.servicerequest2.PotholeRequest;
import org.dalrovio.myla311.servicerequest2.InspectionRequest;
import org.dalrovio.myla311.servicerequest2.PrivatePropertyViolationRequest;
import org.dalrovio.myla311.servicerequest2.PublicStreetReceptaclesRequest;
import org.dalrovio.myla311.servicerequest2.ReportWaterWasteRequest;
import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.servicerequest2.SingleStreetLightRequest;
import org.dalrovio.myla311.servicerequest2.StreetSweepingInfo;
import org.dalrovio.myla311.servicerequest2.ServiceRequest3;
import org.dalrovio.myla311.servicerequest2.StreetTreeViolationsInfo;
import org.dalrovio.myla311.servicerequest2.TablesAndChairsInfo;
import org.dalrovio.myla311.servicerequest2.EmergencyRequest;
import org.dalrovio.myla311.servicerequest2.TreeObstructionRequest;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.servicerequest2.WasteAssessmentRequest;
import org.dalrovio.myla311.servicerequest2.SimpleRequest;

/**
 * Constant order sets ordinal() and the order of values(), so inserting or moving a constant
 * shifts the ordinal of every constant after it; anything that stores ordinals rather than names
 * or strings would then read the wrong type. The constants are mostly grouped by template, but not
 * strictly: MISCELLANEOUS entries appear in three separate runs, so code must filter on
 * getTemplate() rather than rely on position. Because every constant has a body, each one's
 * getClass() is an anonymous subclass, and getDeclaringClass() is the call that returns
 * ServiceRequestType itself.
 */
public enum ServiceRequestType {
	@Expose @SerializedName("Illegal Auto Repair") @ServiceRequestTypeInfo(IllegalAutoRepairRequest.class)
	ILLEGAL_AUTO_REPAIR("Illegal Auto Repair", RequestTemplate.SINGLE_PICKER) {
		// Each constant must supply this override because the method is declared abstract at the
		// end of the enum. Leaving a body out of a new constant is a compile error, not a runtime
		// failure.
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			// The cast to SRH is unchecked. After erasure it only checks against
			// FormFieldPresenter, so the caller's inferred SRH and SR are not verified here. If a
			// caller assigns the result to a type the created object does not have, the
			// ClassCastException surfaces at the caller's assignment, not inside this method. A
			// new object is built on every call, so two calls never share a helper.
			return (SRH) new org.dalrovio.myla311.forms.IllegalAutoRepairStep();
		}
	},
	/**
	 * "Illegal Construction" and the next entry, "Illegal Construction Fence", share a prefix, but
	 * Gson matches whole strings. Parsing "Illegal Construction" therefore yields only this
	 * constant and never the fence type.
	 */
	@Expose @SerializedName("Illegal Construction") @ServiceRequestTypeInfo(IllegalConstructionRequest.class)
	ILLEGAL_CONSTRUCTION("Illegal Construction", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.IllegalConstructionStep();
		}
	},
	@Expose @SerializedName("Illegal Construction Fence") @ServiceRequestTypeInfo(IllegalConstructionFenceRequest.class)
	ILLEGAL_CONSTRUCTION_FENCE("Illegal Construction Fence", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.IllegalConstructionFenceStep();
		}
	},
	/**
	 * The display id and the serialized name here both include "of Water", while the model class
	 * is IllegalDischargeInfo. A text search for the JSON value will not find the model class by
	 * name; follow the annotation instead.
	 */
	@Expose @SerializedName("Illegal Discharge of Water") @ServiceRequestTypeInfo(IllegalDischargeInfo.class)
	ILLEGAL_DISCHARGE_OF_WATER("Illegal Discharge of Water", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.IllegalDischargeStep();
		}
	},
	@Expose @SerializedName("Illegal Excavation") @ServiceRequestTypeInfo(IllegalExcavationInfo.class)
	ILLEGAL_EXCAVATION("Illegal Excavation", RequestTemplate.SINGLE_PICKER){
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.IllegalExcavationFlow();
		}
	},
	/**
	 * This is an example of the constant name, the JSON text, and the model class all differing in
	 * wording: the constant is NON_COMPLIANT_VENDING, Gson uses "Non-Compliant Vending", and the
	 * model is IllegalVendingRequest. Renaming the constant alone leaves the JSON text unchanged,
	 * so existing serialized data still parses.
	 */
	@Expose @SerializedName("Non-Compliant Vending") @ServiceRequestTypeInfo(IllegalVendingRequest.class)
	NON_COMPLIANT_VENDING("Non-Compliant Vending", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.IllegalVendingFlow();
		}
	},
	@Expose @SerializedName("Leaf Blower Violation") @ServiceRequestTypeInfo(LeafBlowerViolationInfo.class)
	LEAF_BLOWER_VIOLATION("Leaf Blower Violation", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.CachedRecordProvider();
		}
	},
	@Expose @SerializedName("News Rack Violation") @ServiceRequestTypeInfo(NewsRackViolationRequest.class)
	NEWS_RACK_VIOLATION("News Rack Violation", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.RequestFlowSecondaryAlt();
		}
	},
	@Expose @SerializedName("Tables and Chairs Obstructing") @ServiceRequestTypeInfo(TablesAndChairsInfo.class)
	TABLES_AND_CHAIRS_OBSTRUCTING("Tables and Chairs Obstructing", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.StreamRecordProvider();
		}
	},
	/**
	 * The singular "Streetlight Issue" here and the "Multiple Streetlight Issue" entry further
	 * down are separate constants with different templates, SINGLE_PICKER and DOUBLE_PICKER.
	 * Parsing either string selects its own template and helper.
	 */
	@Expose @SerializedName("Single Streetlight Issue") @ServiceRequestTypeInfo(SingleStreetLightRequest.class)
	SINGLE_STREETLIGHT_ISSUE("Single Streetlight Issue", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.SingleStreetLightFlow();
		}
	},
	@Expose @SerializedName("Barricade Removal") @ServiceRequestTypeInfo(BarricadeRemovalInfo.class)
	BARRICADE_REMOVAL("Barricade Removal", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.BarricadeRemovalFlow();
		}
	},
	/**
	 * The JSON text "Bus Pad/Landing" keeps the slash and spaces that the constant name
	 * BUS_PAD_LANDING replaces with underscores. So name() returns "BUS_PAD_LANDING", while Gson
	 * and getAsString both use "Bus Pad/Landing". Code that needs the wire value must not use
	 * name() or Enum.valueOf.
	 */
	@Expose @SerializedName("Bus Pad/Landing") @ServiceRequestTypeInfo(BusPadLandingInfo.class)
	BUS_PAD_LANDING("Bus Pad/Landing", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.RequestFlowSecondary();
		}
	},
	@Expose @SerializedName("Curb Repair") @ServiceRequestTypeInfo(CurbRepairRequest.class)
	CURB_REPAIR("Curb Repair", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.RequestFlowBasicAlt();
		}
	},
	/**
	 * The one-word string "Flooding" is matched just as strictly as the longer ones. Gson parses
	 * "Flooding" to this constant, but "flooding" does not match it.
	 */
	@Expose @SerializedName("Flooding") @ServiceRequestTypeInfo(FloodingRequest.class)
	FLOODING("Flooding", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.PageModule();
		}
	},
	@Expose @SerializedName("Guard/Warning Rail Maintenance") @ServiceRequestTypeInfo(GuardWarningRailRequest.class)
	GUARD_WARNING_RAIL_MAINTENANCE("Guard/Warning Rail Maintenance", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ParkingDetailView();
		}
	},
	@Expose @SerializedName("Sidewalk Repair") @ServiceRequestTypeInfo(SidewalkRequest.class)
	SIDEWALK_REPAIR("Sidewalk Repair", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.SrSidewalkLocationFragment();
		}
	},
	/**
	 * The string includes a spaced hyphen, "Pothole - Small Asphalt Repair". Both Gson matching
	 * and any comparison against getAsString need that exact spacing, and the constant name drops
	 * it.
	 */
	@Expose @SerializedName("Pothole - Small Asphalt Repair") @ServiceRequestTypeInfo(PotholeRequest.class)
	POTHOLE_SMALL_ASPHALT_REPAIR("Pothole - Small Asphalt Repair", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.PotholeDetailView();
		}
	},
	@Expose @SerializedName("Bees or Beehive") @ServiceRequestTypeInfo(BeesBeehiveInfo.class)
	BEES_OR_BEEHIVE("Bees or Beehive", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.IndexedRecordProvider();
		}
	},
	@Expose @SerializedName("Median Island Maintenance") @ServiceRequestTypeInfo(MedianIslandInfo.class)
	MEDIAN_ISLAND_MAINTENANCE("Median Island Maintenance", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.LazyRecordProvider();
		}
	},
	@Expose @SerializedName("Overgrown Vegetation/Plants") @ServiceRequestTypeInfo(OvergrownVegetationRequest.class)
	OVERGROWN_VEGETATION_PLANTS("Overgrown Vegetation/Plants", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.OptionModule();
		}
	},
	/**
	 * This is the last SINGLE_PICKER constant before the DOUBLE_PICKER run starts. Adding a new
	 * single-picker type anywhere in the list works, because the template comes from the
	 * constructor argument, not from the constant's position.
	 */
	@Expose @SerializedName("Palm Fronds Down") @ServiceRequestTypeInfo(PalmFrondsDownRequest.class)
	PALM_FRONDS_DOWN("Palm Fronds Down", RequestTemplate.SINGLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.PropertyModule();
		}
	},
	/**
	 * This opens the DOUBLE_PICKER run; the template value is passed as the second constructor
	 * argument, exactly as for the single-picker entries. getTemplate() returns DOUBLE_PICKER for
	 * this constant and for the following five constants through TREE_OBSTRUCTION.
	 */
	@Expose @SerializedName("Illegal Sign Removal") @ServiceRequestTypeInfo(IllegalSignRemovalInfo.class)
	ILLEGAL_SIGN_REMOVAL("Illegal Sign Removal", RequestTemplate.DOUBLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.IllegalSignRemovalFlow();
		}
	},
	@Expose @SerializedName("Multiple Streetlight Issue") @ServiceRequestTypeInfo(MultipleStreetLightRequest.class)
	MULTIPLE_STREETLIGHT_ISSUE("Multiple Streetlight Issue", RequestTemplate.DOUBLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.RequestFlowBasic();
		}
	},
	@Expose @SerializedName("General Street Inspection") @ServiceRequestTypeInfo(GeneralStreetInspectionRequest.class)
	GENERAL_STREET_INSPECTION("General Street Inspection", RequestTemplate.DOUBLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ChangeRequestDetailView();
		}
	},
	/**
	 * The missing space before the opening brace here and on a few other constants does not
	 * matter; each constant-specific body still becomes its own anonymous subclass of the enum.
	 */
	@Expose @SerializedName("Street Sweeping") @ServiceRequestTypeInfo(StreetSweepingInfo.class)
	STREET_SWEEPING("Street Sweeping", RequestTemplate.DOUBLE_PICKER){
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.StreetSweepingFlow();
		}
	},
	@Expose @SerializedName("Gutter Repair") @ServiceRequestTypeInfo(GutterRepairRequest.class)
	GUTTER_REPAIR("Gutter Repair", RequestTemplate.DOUBLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.GraffitiDetailView();
		}
	},
	@Expose @SerializedName("Street Tree Violations") @ServiceRequestTypeInfo(StreetTreeViolationsInfo.class)
	STREET_TREE_VIOLATIONS("Street Tree Violations", RequestTemplate.DOUBLE_PICKER){
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ListRecordProvider();
		}
	},
	@Expose @SerializedName("Tree Obstruction") @ServiceRequestTypeInfo(TreeObstructionRequest.class)
	TREE_OBSTRUCTION("Tree Obstruction", RequestTemplate.DOUBLE_PICKER) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.RequestFlowPrimary();
		}
	},
	/**
	 * This opens the first MISCELLANEOUS run. Its model class is ServiceRequest3 rather than a
	 * class named after the type, so the annotation value alone does not show which constant it
	 * belongs to; look it up from the constant, not the other way around.
	 */
	@Expose @SerializedName("Street Tree Inspection") @ServiceRequestTypeInfo(ServiceRequest3.class)
	STREET_TREE_INSPECTION("Street Tree Inspection", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.DefaultRecordProvider();
		}
	},
	@Expose @SerializedName("Obstructions") @ServiceRequestTypeInfo(ObstructionsRequest.class)
	OBSTRUCTIONS("Obstructions", RequestTemplate.MISCELLANEOUS){
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.LogModule();
		}
	},
	@Expose @SerializedName("Tree Emergency") @ServiceRequestTypeInfo(EmergencyRequest.class)
	TREE_EMERGENCY("Tree Emergency", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.PagedRecordProvider();
		}
	},
	/**
	 * The strings "Private Property Violation" and "Private Property Inspection" on the next
	 * constant differ only in the last word. Each maps to a different model class and helper, so a
	 * typo in that word sends the request to the other type rather than failing.
	 */
	@Expose @SerializedName("Private Property Violation") @ServiceRequestTypeInfo(PrivatePropertyViolationRequest.class)
	PRIVATE_PROPERTY_VIOLATION("Private Property Violation", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ManualAddressStep();
		}
	},
	@Expose @SerializedName("Private Property Inspection") @ServiceRequestTypeInfo(InspectionRequest.class)
	PRIVATE_PROPERTY_INSPECTION("Private Property Inspection", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.CategoryStep();
		}
	},
	/**
	 * This starts the only run of NONE-template constants, four entries that end at
	 * WASTE_ASSESSMENT. Callers that branch on getTemplate() must handle NONE as a value of its
	 * own next to the picker, MISCELLANEOUS and BOS groups.
	 */
	@Expose @SerializedName("Report Water Waste") @ServiceRequestTypeInfo(ReportWaterWasteRequest.class)
	REPORT_WATER_WASTE("Report Water Waste", RequestTemplate.NONE) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.DetailsStep();
		}
	},
	@Expose @SerializedName("Weed Abatement for Pvt Parcels") @ServiceRequestTypeInfo(SimpleRequest.class)
	WEED_ABATEMENT_FOR_PVT_PARCELS("Weed Abatement for Pvt Parcels", RequestTemplate.NONE) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ListModule();
		}
	},
	/**
	 * "Other" is an ordinary constant with its own model class, BasicRequest, and its own helper.
	 * Gson does not map unknown strings to it, so an unrecognized JSON value is not turned into
	 * OTHER by this enum.
	 */
	@Expose @SerializedName("Other") @ServiceRequestTypeInfo(BasicRequest.class)
	OTHER("Other", RequestTemplate.NONE) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.NameModule();
		}
	},
	@Expose @SerializedName("Waste Assessment") @ServiceRequestTypeInfo(WasteAssessmentRequest.class)
	WASTE_ASSESSMENT("Waste Assessment", RequestTemplate.NONE) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.RequestFlowUnsupportedLocation();
		}
	},
	/**
	 * The MISCELLANEOUS template resumes here after the NONE run. This is the second of its three
	 * separate runs, which is why grouping by position in values() would split one template into
	 * several pieces.
	 */
	@Expose @SerializedName("Dead Animal Removal") @ServiceRequestTypeInfo(DeadAnimalRemovalRequest.class)
	DEAD_ANIMAL_REMOVAL("Dead Animal Removal", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.KeyModule();
		}
	},
	@Expose @SerializedName("Animal Loose") @ServiceRequestTypeInfo(AnimalLooseInfo.class)
	ANIMAL_LOOSE("Animal Loose", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.AnimalLooseFlow();
		}
	},
	/**
	 * The model class here is ServiceRequest itself, which is also among the imported request
	 * types. The annotation accepts any class, so a constant can point at a general type as easily
	 * as at a type-specific one.
	 */
	@Expose @SerializedName("Animal Confined") @ServiceRequestTypeInfo(ServiceRequest.class)
	ANIMAL_CONFINED("Animal Confined", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.AnimalConfinedFlow();
		}
	},
	@Expose @SerializedName("Animal Complaints/Violations") @ServiceRequestTypeInfo(AnimalComplaintsInfo.class)
	ANIMAL_COMPLAINTS_VIOLATIONS("Animal Complaints/Violations", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.SrLocationSearchFragment();
		}
	},
	@Expose @SerializedName("Nuisance Barking Dogs") @ServiceRequestTypeInfo(NuisanceBarkingDogsRequest.class)
	NUISANCE_BARKING_DOGS("Nuisance Barking Dogs", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ManualAddressSearchFlow();
		}
	},
	@Expose @SerializedName("Emaergency Animal Services") @ServiceRequestTypeInfo(StandardRequest.class)
	EMERGENCY_ANIMAL_SERVICES("Emergency Animal Services", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.NoteModule();
		}
	},
	@Expose @SerializedName("Graffiti Removal") @ServiceRequestTypeInfo(GraffitiRequest.class)
	GRAFFITI_REMOVAL("Graffiti Removal", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ReportDetailView();
		}
	},
	@Expose @SerializedName("Tree Permits") @ServiceRequestTypeInfo(TreePermitRequest.class)
	TREE_PERMITS("Tree Permits", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.RequestFlowWithList();
		}
	},
	@Expose @SerializedName("Service Not Complete") @ServiceRequestTypeInfo(DetailedServiceRequest.class)
	SERVICE_NOT_COMPLETE("Service Not Complete", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ReviewStep();
		}
	},
	/**
	 * "Feedback" is a MISCELLANEOUS constant like the complaint types around it. Its template,
	 * model class and helper are resolved the same way, with no special-case handling anywhere in
	 * this enum.
	 */
	@Expose @SerializedName("Feedback") @ServiceRequestTypeInfo(AssignmentRequest.class)
	FEEDBACK("Feedback", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.OrderModule();
		}
	},
	/**
	 * The three "Franchise ..." constants starting here differ only in the middle word:
	 * Operations, Bin, or Truck. Each has its own model class and its own helper, so they are
	 * three unrelated entries as far as this enum is concerned.
	 */
	@Expose @SerializedName("Franchise Operations Complaint") @ServiceRequestTypeInfo(OperationComplaintRequest.class)
	FRANCHISE_OPERATIONS_COMPLAINT("Franchise Operations Complaint", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.MapModule();
		}
	},
	@Expose @SerializedName("Franchise Bin Complaint") @ServiceRequestTypeInfo(FranchiseBinInfo.class)
	FRANCHISE_BIN_COMPLAINT("Franchise Bin Complaint", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.FullRecordProvider();
		}
	},
	@Expose @SerializedName("Franchise Truck Complaint") @ServiceRequestTypeInfo(TruckComplaintRequest.class)
	FRANCHISE_TRUCK_COMPLAINT("Franchise Truck Complaint", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.RequestFlowTertiary();
		}
	},
	/**
	 * The four "Park ..." constants starting here are placed next to each other but share no state
	 * or behavior. Each one names its own model class and helper, and grouping them only affects
	 * ordinal and values() order.
	 */
	@Expose @SerializedName("Park Homelessness and Security") @ServiceRequestTypeInfo(ParkHomelessnessRequest.class)
	PARK_HOMELESSNESS_AND_SECURITY("Park Homelessness and Security", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.LicenseDetailView();
		}
	},
	@Expose @SerializedName("Park Graffiti/Trash") @ServiceRequestTypeInfo(ParkGraffitiTrashRequest.class)
	PARK_GRAFFITI_TRASH("Park Graffiti/Trash", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ComplaintDetailView();
		}
	},
	@Expose @SerializedName("Park Trees/Animals/Bugs") @ServiceRequestTypeInfo(ParkTreesAnimalsRequest.class)
	PARK_TREES_ANIMALS_BUGS("Park Trees/Animals/Bugs", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.StreetlightDetailView();
		}
	},
	@Expose @SerializedName("Park Fields/Buildings/Repairs") @ServiceRequestTypeInfo(ParkFieldsBuildingRequest.class)
	PARK_FIELDS_BUILDINGS_REPAIRS("Park Fields/Buildings/Repairs", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.PermitDetailView();
		}
	},
	@Expose @SerializedName("Containers") @ServiceRequestTypeInfo(ContainerRequest.class)
	CONTAINERS("Containers", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.RequestFlowWithLocation();
		}
	},
	@Expose @SerializedName("Land/Mud Slide") @ServiceRequestTypeInfo(LandMudSlideInfo.class)
	LAND_MUD_SLIDE("Land/Mud Slide", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.BasicRecordProvider();
		}
	},
	/**
	 * This is the last constant before the BOS run. Inserting a new constant between here and the
	 * next entry changes the ordinals of all six BOS constants and of FOR_HIRE_VEHICLE.
	 */
	@Expose @SerializedName("Public Street Receptacles") @ServiceRequestTypeInfo(PublicStreetReceptaclesRequest.class)
	PUBLIC_STREET_RECEPTACLES("Public Street Receptacles", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.LocationStep();
		}
	},
	/**
	 * This opens the BOS run, six constants ending at DOCKLESS_MOBILITY_ENFORCEMENT. getTemplate()
	 * returns RequestTemplate.BOS for each of them.
	 */
	@Expose @SerializedName("Homeless Encampment") @ServiceRequestTypeInfo(HomelessEncampmentRequest.class)
	HOMELESS_ENCAMPMENT("Homeless Encampment", RequestTemplate.BOS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ScheduleErrorStep();
		}
	},
	@Expose @SerializedName("Bulky Items") @ServiceRequestTypeInfo(BulkyItemRequest.class)
	BULKY_ITEMS("Bulky Items", RequestTemplate.BOS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.ExtendedRecordProvider();
		}
	},
	@Expose @SerializedName("Electronic Waste") @ServiceRequestTypeInfo(ElectronicWasteRequest.class)
	ELECTRONIC_WASTE("Electronic Waste", RequestTemplate.BOS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.MenuModule();
		}
	},
	@Expose @SerializedName("Metal/Household Appliances") @ServiceRequestTypeInfo(MetalHouseholdRequest.class)
	METAL_HOUSEHOLD_APPLIANCES("Metal/Household Appliances", RequestTemplate.BOS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.SortedRecordProvider();
		}
	},
	/**
	 * Here is a worked example of name versus text. name() gives "ILLEGAL_DUMPING", while Gson
	 * writes "Illegal Dumping Pickup" and getAsString returns "Illegal Dumping Pickup".
	 * Enum.valueOf("Illegal Dumping Pickup") would throw IllegalArgumentException; only Gson or a
	 * lookup through getAsString maps that text back to this constant.
	 */
	@Expose @SerializedName("Illegal Dumping Pickup") @ServiceRequestTypeInfo(DuplicateBosRequest.class)
	ILLEGAL_DUMPING("Illegal Dumping Pickup", RequestTemplate.BOS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.SrLocationMapFragment();
		}
	},
	@Expose @SerializedName("Dockless Mobility Enforcement") @ServiceRequestTypeInfo(DocklessMobilityRequest.class)
	DOCKLESS_MOBILITY_ENFORCEMENT("Dockless Mobility Enforcement", RequestTemplate.BOS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.LinkModule();
		}
	},
	/**
	 * This final constant is MISCELLANEOUS even though it follows the BOS run, which makes it the
	 * third separate MISCELLANEOUS run. The semicolon after its body ends the constant list and
	 * must stay after whichever constant is last.
	 */
	@Expose @SerializedName("For-Hire Vehicle") @ServiceRequestTypeInfo(ForHireVehicleRequest.class)
	FOR_HIRE_VEHICLE("For-Hire Vehicle", RequestTemplate.MISCELLANEOUS) {
		@Override
		<SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper() {
			return (SRH) new org.dalrovio.myla311.forms.HireVehicleDetailView();
		}
	};

	private final String serviceRequestId;
	/**
	 * The grouping each constant was built with, set once in the constructor. Nothing in the enum
	 * changes it, so getTemplate() always returns the same value for a given constant.
	 */
	private final RequestTemplate template;
	
	/**
	 * This returns the constructor's display id, not name() and not the Gson text. For
	 * BUS_PAD_LANDING it returns "Bus Pad/Landing", whereas name() would return "BUS_PAD_LANDING".
	 */
	public String getAsString() {
		return serviceRequestId;
	}
	
	/**
	 * This returns the template fixed at construction. Callers use it to tell the picker,
	 * MISCELLANEOUS, NONE and BOS groups apart without relying on the constant's position.
	 */
	public RequestTemplate getTemplate() {return template;}
	
	/**
	 * Enum constructors are implicitly private, so only the constant declarations above can call
	 * this one. Each constant passes its display id first and its template second; swapping the
	 * two would not compile, because the second parameter is RequestTemplate and not String.
	 */
	ServiceRequestType(String SERVICE_REQUEST_TYPE_ID, RequestTemplate template) {
		this.serviceRequestId = SERVICE_REQUEST_TYPE_ID;
		// The constructor does no validation, so a null template or id would be stored as given.
		// Every constant here passes a non-null string literal and a RequestTemplate constant.
		this.template = template;
	}

	// Creates a new helper for requests of this type.
	abstract <SR extends ServiceRequest2, SRH extends FormFieldPresenter<SR>> SRH newServiceRequestHelper();
}
