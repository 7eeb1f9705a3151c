/*
 * Builds the local SQLite schema and its seed data through the database lifecycle callbacks.
 * onCreate first works out a language code from the saved locale. It then calls each DAO's
 * createTable and, for most of them, an import that loads rows from a script picked by that
 * language. onUpgrade does not migrate data in place: it calls dropAllTables with only "user_info"
 * named and then reruns onCreate. Several DAOs create their tables with a plain CREATE TABLE, so
 * the rerun depends on those tables being gone after the drop.
 */
package org.dalrovio.myla311.dao;

import android.content.Context;

import app.database.DatabaseHelper;
import app.database.DatabaseLifecycleListener;
import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.reference.Country;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Lifecycle listener whose only real work is in onCreate and onUpgrade; the configure and open
 * hooks are left empty.
 */
public class DatabaseCallback implements DatabaseLifecycleListener {
    @Override
    public void onCreate(DatabaseHelper db, Context context) {
        // The saved language is read from context here, so each table's seed script is picked by
        // the user's stored choice rather than the device default.
        Country country = LocaleHelper.INSTANCE.getSavedLanguage(context);
        // The plain language code is the default suffix. The DAOs turn "en" into the base "sql"
        // folder and any other value into "sql-" plus the value.
        String lang = country.getCode();
        // Only a non-blank country part can change the code, so a saved language without a region
        // keeps its plain code.
        if (!StringUtils.isBlank(country.getCountry())) {
            String ctryCode = country.getCountry();
            // Chinese is split by region using the Android "-r" region qualifier form. For
            // example, region "TW" gives "zh-rTW", so scripts are read from "sql-zh-rTW/...". Any
            // other region leaves lang unchanged.
            if (ctryCode.equals("CN")) {
                lang = "zh-rCN";
            } else if (ctryCode.equals("TW")) {
                lang = "zh-rTW";
            }
        }

        // The configuration and version tables are seeded with defaults that take no language
        // argument, unlike the picker tables further down.
        ConfigurationDao.createTable(db);
        ConfigurationDao.insertDefaults(db);

        PlaceInfoVersionDao.createTable(db);
        PlaceInfoVersionDao.insertDefaultVersion(db);

        PlaceInfoDao.createTable(db);
        PlaceInfoDao.importDefaultValues(db);

        // The home image table is created empty, with no import step.
        HomeImageDao.createTable(db);

        CategoryInfoVersionDao.createTable(db);
        CategoryInfoVersionDao.insertDefault(db);

        CategoryInfoDao.createTable(db);
        CategoryInfoDao.importDefaults(db);

        PhoneTypeDao.createTable(db);
        PhoneTypeDao.importValues(db, lang);

        StreetDirectionDao.createTable(db);
        StreetDirectionDao.importValues(db, lang);

        ForHireVehicleTypeDao.createTable(db);
        ForHireVehicleTypeDao.importValues(db, lang);

        StreetSuffixDao.createTable(db);
        StreetSuffixDao.importValues(db, lang);

        SuffixDirectionDao.createTable(db);
        SuffixDirectionDao.importData(db,lang);

        ServiceRequestGroupDao.createTable(db);
        ServiceRequestGroupDao.importSqlFile(db, lang);

        ServiceRequestTypeDao.createTable(db);
        ServiceRequestTypeDao.importSqlFile(db, lang);

        TopFiveSrTypeDao.createTable(db);
        TopFiveSrTypeDao.importData(db, lang);

        // The local contact table is created empty. The single and double picker DAOs are the only
        // ones here whose table creation also takes the language.
        LocalContactInfoDao.createTable(db);
        SinglePickerDao.createTables(db, lang);
        SinglePickerDao.importValues(db, lang);

        DoublePickerDao.createTables(db, lang);
        DoublePickerDao.importValues(db, lang);

        BosItemTypeDao.createTables(db,lang);
        BosItemTypeDao.importValues(db,lang);

        IllegalDumpLocationDao.createTable(db);
        IllegalDumpLocationDao.importValues(db,lang);

        BosPickupLocationDao.createTable(db);
        BosPickupLocationDao.importValues(db,lang);

        PickupLocationTypeDao.createTable(db);
        PickupLocationTypeDao.importValues(db,lang);

        BulkyItemTypeDao.createTable(db);
        BulkyItemTypeDao.importValues(db,lang);

        HouseholdApplianceTypeDao.createTable(db);
        HouseholdApplianceTypeDao.importValues(db, lang);

        StreetTreeInspectionDao.createTable(db);
        StreetTreeInspectionDao.importValues(db, lang);

        StreetTreeInspectionDetailDao.createTable(db);
        StreetTreeInspectionDetailDao.importPickerValues(db, lang);

        StreetTreeInspectionSubdetailDao.createTable(db);
        StreetTreeInspectionSubdetailDao.importPickerValues(db, lang);

        TreeEmergencyTypeDao.createTable(db);
        TreeEmergencyTypeDao.importValues(db, lang);

        TreeTypeDao.createTable(db);
        TreeTypeDao.importValues(db, lang);

        TreeLocationDao.createTable(db);
        TreeLocationDao.importValues(db, lang);

        ObstructionFirstPickerDao.createTable(db);
        ObstructionFirstPickerDao.importValues(db, lang);

        ObstructionSecondPickerDao.createTable(db);
        ObstructionSecondPickerDao.importValues(db, lang);

        ObstructionThirdPickerDao.createTable(db);
        ObstructionThirdPickerDao.importValues(db, lang);

        GraffitiOnDao.createTable(db);
        GraffitiOnDao.importValues(db, lang);

        GraffitiContactTypeDao.createTable(db);
        GraffitiContactTypeDao.importValues(db, lang);

        SuggestedRemMethodDao.createTable(db);
        SuggestedRemMethodDao.importData(db, lang);

        ServiceNotCompleteContainerTypeDao.createTable(db);
        ServiceNotCompleteContainerTypeDao.importValues(db, lang);

        ServiceNotCompleteContainerLocationDao.createTable(db);
        ServiceNotCompleteContainerLocationDao.importValues(db, lang);

        ServiceNotCompleteReasonDao.createTable(db);
        ServiceNotCompleteReasonDao.importValues(db, lang);

        ServiceNotCompleteServiceTypeDao.createTable(db);
        ServiceNotCompleteServiceTypeDao.importValues(db, lang);

        TreePermitTypeDao.createTable(db);
        TreePermitTypeDao.importValues(db, lang);

        TreePermitLocationDao.createTable(db);
        TreePermitLocationDao.importValues(db, lang);

        DeadAnimalTypeDao.createTable(db);
        DeadAnimalTypeDao.importSqlFile(db, lang);

        DeadAnimalLocationDao.createTable(db);
        DeadAnimalLocationDao.importSqlFile(db, lang);

        DeadAnimalAgreementDao.createTable(db);
        DeadAnimalAgreementDao.importSqlFile(db, lang);

        AnimalLooseTypeDao.createTable(db);
        AnimalLooseTypeDao.importValues(db, lang);

        AnimalSizeDao.createTable(db);
        AnimalSizeDao.importValues(db, lang);

        AnimalConfinedTypeDao.createTable(db);
        AnimalConfinedTypeDao.importData(db, lang);

        AnimalConfinedSubtypeDao.createTable(db);
        AnimalConfinedSubtypeDao.importData(db, lang);

        StreetLightRadiusDao.createTable(db);
        StreetLightRadiusDao.importValues(db, lang);

        SidewalkPropertyOwnerDao.createTable(db);
        SidewalkPropertyOwnerDao.importValues(db, lang);

        SidewalkProblemTypeDao.createTable(db);
        SidewalkProblemTypeDao.importData(db, lang);

        SidewalkMobilityDisabilityDao.createTable(db);
        SidewalkMobilityDisabilityDao.importData(db, lang);

        SidewalkCommunicationTypeDao.createTable(db);
        SidewalkCommunicationTypeDao.importData(db, lang);

        SidewalkAccessBarrierTypeDao.createTable(db);
        SidewalkAccessBarrierTypeDao.importSqlFile(db, lang);

        OperationComplaintTypeDao.createTable(db);
        OperationComplaintTypeDao.importSqlFile(db, lang);

        OperationComplaintFranchiseDao.createTable(db);
        OperationComplaintFranchiseDao.importValues(db, lang);

        TruckComplaintTypeDao.createTable(db);
        TruckComplaintTypeDao.importValues(db, lang);

        TruckComplaintFranchiseNameDao.createTable(db);
        TruckComplaintFranchiseNameDao.importValues(db, lang);

        BinComplaintTypeDao.createTable(db);
        BinComplaintTypeDao.importValues(db, lang);

        ParkFieldsBuildingDao.createTable(db);
        ParkFieldsBuildingDao.importSqlFile(db, lang);

        ParkFieldsBuildingDetailDao.createTable(db);
        ParkFieldsBuildingDetailDao.importSqlFile(db, lang);

        ParkFieldsBuildingSubdetailDao.createTable(db);
        ParkFieldsBuildingSubdetailDao.importData(db, lang);

        ParkGraffitiTrashMasterDao.createTable(db);
        ParkGraffitiTrashMasterDao.importData(db, lang);

        ParkGraffitiTrashDetailDao.createTable(db);
        ParkGraffitiTrashDetailDao.importData(db, lang);

        ParkHomelessnessDao.createTable(db);
        ParkHomelessnessDao.importData(db, lang);

        ParkTreesAnimalsFirstPickerDao.createTable(db);
        ParkTreesAnimalsFirstPickerDao.importValues(db, lang);

        ParkTreesAnimalsSecondPickerDao.createTable(db);
        ParkTreesAnimalsSecondPickerDao.importValues(db, lang);

        LandMudSlideTypeDao.createTable(db);
        LandMudSlideTypeDao.importValues(db, lang);

        PublicStreetReceptaclesDao.createTable(db);
        PublicStreetReceptaclesDao.importValues(db, lang);

        ContainerTypeDao.createTable(db);
        ContainerTypeDao.importValues(db, lang);

        ContainerRequestForDao.createTable(db);
        ContainerRequestForDao.importValues(db, lang);

        ContainerServiceSubTypeDao.createTable(db);
        ContainerServiceSubTypeDao.importValues(db, lang);

        NewContainerTypeDao.createTable(db);
        NewContainerTypeDao.importData(db, lang);

        NewContainerSizeDao.createTable(db);
        NewContainerSizeDao.importData(db, lang);

        ContainerCollectionLocationDao.createTable(db);
        ContainerCollectionLocationDao.importValues(db, lang);

        GatedCommunityContainerDao.createTable(db);
        GatedCommunityContainerDao.importValues(db, lang);

        ContainerTypeDao2.createTable(db);
        ContainerTypeDao2.importValues(db, lang);

        ContainerSizeDao.createTable(db);
        ContainerSizeDao.importValues(db, lang);

        ContainerRequestForDao2.createTable(db);
        ContainerRequestForDao2.importValues(db, lang);

        ContainerDamageOnDao.createTable(db);
        ContainerDamageOnDao.importValues(db, lang);

        VehicleTypeDao.createTable(db);
        VehicleTypeDao.importData(db, lang);

        WaterWasteViolationDao.createTable(db);
        WaterWasteViolationDao.importValues(db, lang);

        MobilityDeviceTypeDao.createTable(db);
        MobilityDeviceTypeDao.importData(db, lang);

        MobilityViolationDao.createTable(db);
        MobilityViolationDao.importData(db, lang);

        MobilityDeviceCompanyDao.createTable(db);
        MobilityDeviceCompanyDao.importData(db, lang);

        PotentialViolationTypeDao.createTable(db);
        PotentialViolationTypeDao.importValues(db, lang);

        TaxicabCompanyNameDao.createTable(db);
        TaxicabCompanyNameDao.importData(db, lang);

        AnimalComplaintTypeDao.createTable(db);
        AnimalComplaintTypeDao.importSqlFile(db, lang);

        AnimalComplaintAnimalTypeDao.createTable(db);
        AnimalComplaintAnimalTypeDao.importSqlFile(db, lang);

        EmergencyAnimalServiceDao.createTable(db);
        EmergencyAnimalServiceDao.importValues(db, lang);

        PrivatePropertyTypeDao.createTable(db);
        PrivatePropertyTypeDao.importData(db, lang);

        PriProViolationResDao.createTable(db);
        PriProViolationResDao.importData(db, lang);

        PriProViolationCommDao.createTable(db);
        PriProViolationCommDao.importData(db, lang);

        // The feed tables start empty. Their rows come later, for example through
        // TwitterFeedDao.replaceAll, which swaps the whole contents in one transaction.
        FacebookFeedDao.createTable(db);
        YoutubeVideoDao.createTable(db);
        TwitterFeedDao.createTable(db);

        // User, address and request tables get no seed rows. UserInfoDao2 uses CREATE TABLE IF NOT
        // EXISTS, so an existing user_info table does not make this call fail on the rerun from
        // onUpgrade.
        UserInfoDao2.createTable(db);
        PersonalAddressDao.createTable(db);
        ServiceRequestDao.createTable(db);

        // The country, state, status and weekday reference tables are the last to be seeded, in
        // the same language as all the others.
        CountryDao.createTable(db);
        CountryDao.importValues(db, lang);
        StateDao.createTable(db);
        StateDao.importValues(db, lang);
        StatusDao.createTable(db);
        StatusDao.importValues(db, lang);
        WeekDayDao.createTable(db);
        WeekDayDao.importSqlFile(db, lang);
        // The rating table is created empty.
        RatingDao.createTable(db);
    }

    @Override
    public void onUpgrade(DatabaseHelper db, int oldVersion, int newVersion, Context context) {
        // "user_info" is the only name passed in this array. Reference tables are rebuilt from the
        // asset scripts on the next line, in the currently saved language.
        db.dropAllTables(new String[]{"user_info"});
        // Reusing onCreate keeps the schema built by a fresh install and by an upgrade the same.
        onCreate(db, context);
    }

    /**
     * No connection settings are applied before the database opens.
     */
    @Override
    public void onConfigure(){

    }

    /**
     * Nothing runs on each open; all table setup happens in onCreate.
     */
    @Override
    public void onOpen(){

    }
}
