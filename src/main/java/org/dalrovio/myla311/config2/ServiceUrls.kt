/*
 * Holds the fixed web addresses the app reaches in one singleton object: a gateway root, a portal
 * page, several PDF documents on the portal host, and a city service directory feed.
 */
package org.dalrovio.myla311.config2

object ServiceUrls {
    /**
     * The root is the only value here that ends with a slash, so a relative path can be joined
     * straight onto it.
     */
    val URL_ROOT = "https://gateway.cityhall.example/"
    val URL_ABOUT = "https://portal.cityhall.example"
    val URL_ROOT_PRUNE_APPLICATION_FORM_PDF = "https://portal.cityhall.example/oamlogin/permitfiles/ROOT_PRUNE_PERMIT_APPFORM.pdf"
    val URL_TREE_REMOVAL_APPLICATION_FORM_PDF = "https://portal.cityhall.example/cs/groups/public/documents/document/y250/mdky/~edisp/cnt092471.pdf"
    val URL_TREE_REMOVAL_PDF = "https://portal.cityhall.example/cs/groups/public/documents/document/y250/mda3/~edisp/cnt007284.pdf"
    val URL_TREE_PLANT_PDF = "https://portal.cityhall.example/oamlogin/permitfiles/PLANT_CARE_INST.pdf"
    private val URL_SIDEWALK_REPAIR_I_AM_NOT_SURE = "portal/faces/home/directory/article-details?filterBy=CNT191748"

    /**
     * A separate feeds host, not the portal, serves this JSON feed.
     */
    val URL_CITY_SERVICE_DIRECTORY = "https://feeds.cityhall.example/services/csdjsonfeed"
}
