// Stand-in for the zbar scan result (see ZBarScannerView): the decoded text.
package me.dm7.barcodescanner.zbar;

public class Result {

    private String contents;

    /**
     * Always null here, since nothing ever sets contents; the zbar library's Result carries the
     * decoded text.
     */
    public String getContents() {
        return contents;
    }
}
