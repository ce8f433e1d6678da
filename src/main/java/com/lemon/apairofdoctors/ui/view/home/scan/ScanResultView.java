/*
 * Barcode scan lookup callbacks; both have empty default bodies, so an implementer overrides only
 * those it needs.
 */
package com.lemon.apairofdoctors.ui.view.home.scan;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.DrugDetailsSearchBarcodeVO;

public interface ScanResultView extends VIew {

    default void getDetailsSucc(DrugDetailsSearchBarcodeVO response){};

    default void getDetailsErr(int code, String err){};
}
