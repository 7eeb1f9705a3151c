// Stand-in for play-services-vision's Barcode, which no registry serves. Only the member the app
// reads: the decoded text.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
