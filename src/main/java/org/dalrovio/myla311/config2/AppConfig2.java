package org.dalrovio.myla311.config2;

public class AppConfig2 {

    /**
     * Read once when the class initializes, so later changes to ServiceUrls are not seen here.
     */
    public static final String rootPruneApplicationFormPdfUrl = ServiceUrls.instance.getRootPruneApplicationFormPdfUrl();
    public static final String treeRemovalApplicationFormPdfUrl = ServiceUrls.instance.getTreeRemovalApplicationFormPdfUrl();
    public static final String treeRemovalPdfUrl = ServiceUrls.instance.getTreeRemovalPdfUrl();
    public static final String treePlantPdfUrl = ServiceUrls.instance.getTreePlantPdfUrl();
}
