/*
 * Plain holder with no behaviour: all five lists start as null and stay so until another class
 * assigns them.
 */
package antivirusmodel;

import java.util.ArrayList;

import ora.lib.common.avengine.model.ScanResult;

/**
 * The results of one antivirus scan, in five lists that the scan controller shares with it.
 */
public final class ScanResultHolder {
    public ArrayList<ScanResult> resultList1;
    public ArrayList<ScanResult> resultList2;
    public ArrayList<ScanResult> resultList3;
    public ArrayList<ScanResult> resultList4;
    public ArrayList<ScanResult> resultList5;

}
