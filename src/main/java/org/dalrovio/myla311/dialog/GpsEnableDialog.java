package org.dalrovio.myla311.dialog;

/**
 * The location-services prompt, shown with no declined listener.
 */
public class GpsEnableDialog extends GpsPromptDialog {
}
