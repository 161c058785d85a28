/*
 * Turns a byte count into short size text with two decimals and a unit letter: M below one
 * gigabyte, G below one terabyte, and T otherwise.
 */
package com.dorvivia.apps.stkj.itlike.util;

import java.math.BigDecimal;

public class FormatSizeUtil {

    public String getFormatSize(double size) {
        double MBSize = size / 1024 / 1024; //M
        double GBSize = MBSize / 1024; //G
        double TBSize = GBSize / 1024; //T
        String sizeString;
        if (GBSize < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(MBSize));
            // setScale(2, 4) rounds half up. For 1,572,864 bytes MBSize is 1.5, which gives
            // "1.50M". Sizes under 1 MB still use M, so 1 byte gives "0.00M".
            sizeString = result2.setScale(2, 4).toPlainString() + "M";
        } else {
            if (TBSize < 1) {
                BigDecimal result2 = new BigDecimal(Double.toString(GBSize));
                sizeString = result2.setScale(2, 4).toPlainString() + "G";
            } else {
                BigDecimal result2 = new BigDecimal(TBSize);
                sizeString = result2.setScale(2, 4).toPlainString() + "T";
            }
        }
        return sizeString;
    }
}
