/*
 * Exposes four PDF links as constants, each read from ServiceUrls.INSTANCE once when AppConfig2 is
 * first initialized, so callers read a plain field instead of calling a getter.
 */
package org.dalrovio.myla311.config2;

public class AppConfig2 {

    public static final String rootPruneApplicationFormPdfUrl = ServiceUrls.INSTANCE.getURL_ROOT_PRUNE_APPLICATION_FORM_PDF();
    public static final String treeRemovalApplicationFormPdfUrl = ServiceUrls.INSTANCE.getURL_TREE_REMOVAL_APPLICATION_FORM_PDF();
    public static final String treeRemovalPdfUrl = ServiceUrls.INSTANCE.getURL_TREE_REMOVAL_PDF();
    public static final String treePlantPdfUrl = ServiceUrls.INSTANCE.getURL_TREE_PLANT_PDF();
}
