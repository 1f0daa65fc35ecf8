/*
 * Describes one unit record: three numeric IDs (unitID, unitTypeID, parentID) plus text fields for
 * code, name, description, address, two coordinates and telephone. Values are stored and returned
 * unchanged. coordX and coordY are Strings, so callers must parse them before any numeric use.
 * Only toString adds behaviour, building a readable dump of every field.
 */
package com.zenvirel.renqiupolice.home.model;

public class Unit {

    private int unitID;
    private String idCode;
    private int unitTypeID;
    /**
     * parentID is a plain int, so an unset parent reads as 0, and nothing here checks that it
     * matches another Unit's unitID.
     */
    private int parentID;
    private String unitName;
    private String unitDesc;
    private String address;
    private String coordX;
    private String coordY;
    private String telephone;

    public int getUnitTypeID() {
        return unitTypeID;
    }

    public void setUnitTypeID(int unitTypeID) {
        this.unitTypeID = unitTypeID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoordX() {
        return coordX;
    }

    public void setCoordX(String coordX) {
        this.coordX = coordX;
    }

    public String getUnitDesc() {
        return unitDesc;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public String getCoordY() {
        return coordY;
    }

    public void setCoordY(String coordY) {
        this.coordY = coordY;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public int getUnitID() {
        return unitID;
    }

    public void setUnitID(int unitID) {
        this.unitID = unitID;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, and a null string prints as
        // 'null' inside the quotes. For example, unitID 7 with no idCode gives Unit{unitID=7,
        // idCode='null', ...}. No equals or hashCode is defined, so two Units with identical
        // fields still compare by identity.
        return "Unit{" +
                "unitID=" + unitID +
                ", idCode='" + idCode + '\'' +
                ", unitTypeID=" + unitTypeID +
                ", parentID=" + parentID +
                ", unitName='" + unitName + '\'' +
                ", unitDesc='" + unitDesc + '\'' +
                ", address='" + address + '\'' +
                ", coordX='" + coordX + '\'' +
                ", coordY='" + coordY + '\'' +
                ", telephone='" + telephone + '\'' +
                '}';
    }
}
