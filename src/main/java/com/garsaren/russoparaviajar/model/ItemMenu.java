/*
 * Holds two menu entries side by side, each made of a text resource id, an image resource id, a
 * category string and a list of SubCategory. It implements Serializable, so serializing an
 * instance also serializes both lists, and that only succeeds if their SubCategory entries are
 * serializable too.
 */
package com.garsaren.russoparaviajar.model;

import java.io.Serializable;
import java.util.List;

public class ItemMenu implements Serializable {
    private int idText1;
    private int idImage1;
    private String category1;
    private List<SubCategory> list1;
    private int idText2;
    private int idImage2;
    private String category2;
    private List<SubCategory> list2;

    /**
     * Sets only the first image id. The other ints stay 0 and both category strings and both lists
     * stay null, so callers of the getters must allow for null.
     */
    public ItemMenu(int idImage1) {
        this.idImage1 = idImage1;
    }

    /**
     * The lists are stored as given, not copied, so later changes to the caller's list show
     * through getList1 and getList2.
     */
    public ItemMenu(int idText1, int idImage1, String category1, List<SubCategory> list1,
                    int idText2, int idImage2, String category2, List<SubCategory> list2) {
        this.idText1 = idText1;
        this.idImage1 = idImage1;
        this.category1 = category1;
        this.list1 = list1;
        this.idText2 = idText2;
        this.idImage2 = idImage2;
        this.category2 = category2;
        this.list2 = list2;
    }

    public int getIdText1() {
        return idText1;
    }

    public void setIdText1(int idText1) {
        this.idText1 = idText1;
    }

    public int getIdImage1() {
        return idImage1;
    }

    public void setIdImage1(int idImage1) {
        this.idImage1 = idImage1;
    }

    public String getCategory1() {
        return category1;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public List<SubCategory> getList1() {
        return list1;
    }

    public void setList1(List<SubCategory> list1) {
        this.list1 = list1;
    }

    public int getIdText2() {
        return idText2;
    }

    public void setIdText2(int idText2) {
        this.idText2 = idText2;
    }

    public int getIdImage2() {
        return idImage2;
    }

    public void setIdImage2(int idImage2) {
        this.idImage2 = idImage2;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public List<SubCategory> getList2() {
        return list2;
    }

    public void setList2(List<SubCategory> list2) {
        this.list2 = list2;
    }
}
