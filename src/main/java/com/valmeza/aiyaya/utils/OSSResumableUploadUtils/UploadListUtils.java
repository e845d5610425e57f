/*
 * Collects upload and edit beans and turns each list into text through the list's own toString,
 * which puts the elements' text in brackets separated by ", "; with UploadMaterialBean elements
 * this reads as a JSON array.
 */
package com.valmeza.aiyaya.utils.OSSResumableUploadUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadListUtils {

    private List<UploadMaterialBean> mList ;
    private List<EditMaterialBean> mListEdit;

    public UploadListUtils(){
        mList = new ArrayList<>();
        mListEdit = new ArrayList<>();
    }

    public void addUploadMaterialBean(UploadMaterialBean uploadMaterialBean){
        mList.add(uploadMaterialBean);
    }

    public void addEditMaterialBean(EditMaterialBean editMaterialBean){
        mListEdit.add(editMaterialBean);
    }


    /**
     * An empty list gives "[]".
     */
    public String toUploadJson(){
        return "" + mList;
    }

    public String toEditJson(){
        return "" + mListEdit;
    }
}
