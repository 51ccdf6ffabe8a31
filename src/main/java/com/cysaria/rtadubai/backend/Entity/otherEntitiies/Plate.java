/*
 * Holds one vehicle plate as a mutable bean: category, type and number, plus a type description,
 * several id strings and a flag for user ownership. Callers fill it either through the
 * three-argument constructor or through the setters. compareTo acts as an equality test on
 * category, type and number, while equals and hashCode keep Object identity.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class Plate implements Comparable<Plate>{
    private String TypeDesc;
    private String ime_code;
    private String plateTypeId;
    private String plateColorId;
    private String plateSourceId;
    /**
     * Starts false and changes only through setUser_Owned; isUser_vehicle_owned reads it back.
     */
    private boolean User_vehicle = false;
    public String getTypeDesc() {
        return TypeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        TypeDesc = typeDesc;
    }

    public Plate() {

    }

    /**
     * Sets only category, type and plateNo, so TypeDesc and the id strings stay null and the
     * ownership flag stays false.
     */
    public Plate(String category, String type, int plateNo) {
        this.category = category;
        this.type = type;
        this.plateNo = plateNo;
    }
    public boolean isUser_vehicle_owned() {
        return User_vehicle;
    }
    public void setUser_Owned(boolean user_vehicle) {
        User_vehicle=user_vehicle;

    }
    public String getIme_code() {
        return ime_code;
    }

    public void setIme_code(String ime_code) {
        this.ime_code = ime_code;
    }

    public String getPlateTypeId() {
        return plateTypeId;
    }

    public void setPlateTypeId(String plateTypeId) {
        this.plateTypeId = plateTypeId;
    }

    public String getPlateColorId() {
        return plateColorId;
    }

    public void setPlateColorId(String plateColorId) {
        this.plateColorId = plateColorId;
    }

    public String getPlateSourceId() {
        return plateSourceId;
    }

    public void setPlateSourceId(String plateSourceId) {
        this.plateSourceId = plateSourceId;
    }

    private String category;
    private String type;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(int plateNo) {
        this.plateNo = plateNo;
    }

    private int plateNo;

    @Override
    public String toString() {
        // Lists only category, type and number, so two plates that differ only in ids or ownership
        // print the same.
        return "Plate{" +
                "category='" + category + '\'' +
                ", type='" + type + '\'' +
                ", plateNo=" + plateNo +
                '}';
    }

    @Override
    public int compareTo(Plate another) {
        // Returns 0 only when the numbers match and both category and type match ignoring case; in
        // every other case it returns -1 whatever the order. The other plate's category and type
        // must be non-null, because equalsIgnoreCase is called on them.
        if(another.plateNo == plateNo && another.getCategory().equalsIgnoreCase(getCategory()) && another.getType().equalsIgnoreCase(type))
        {
            return 0;
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses Object identity, so two distinct Plates with equal fields are not equal here even
        // when compareTo returns 0, and collections that use equals or hashCode treat them as
        // different.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
