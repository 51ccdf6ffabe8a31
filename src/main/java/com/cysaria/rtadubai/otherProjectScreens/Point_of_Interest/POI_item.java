/*
 * Holds one point of interest: English and Arabic names, a location name, x and y coordinates and
 * a category, all kept as strings, plus a farFromMe distance stored as a nullable Double. The
 * fields are package-private and are also exposed through getters and setters.
 */
package com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest;

/*
    this model to hold the points of interests parameters
 */
public class POI_item {
    /**
     * Coordinates stay strings, so callers must parse them before any distance maths; the model
     * does no conversion.
     */
    String name,ar_name, Loc_name,x_coordination,y_coordination,category;
    /**
     * Boxed, so it can be null: the no-argument constructor leaves it null, the full constructor
     * sets -0.0, and setFarFromMe may store null.
     */
    Double farFromMe;


    /**
     * Leaves every field null, farFromMe included, so getters return null until setters run.
     */
    public POI_item() {
    }

    public POI_item(String name, String ar_name, String loc_name, String x_coordination, String y_coordination,
                    String category) {
        this.name = name;
        this.ar_name = ar_name;
        Loc_name = loc_name;
        this.x_coordination = x_coordination;
        this.y_coordination = y_coordination;
        this.category =category;
        // -0.0 equals 0.0 under == after unboxing, but Double.equals tells them apart and
        // Double.compareTo orders -0.0 before 0.0.
        farFromMe = -0.0;

    }

    public Double getFarFromMe() {
        return farFromMe;
    }

    public void setFarFromMe(Double farFromMe) {
        this.farFromMe = farFromMe;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAr_name() {
        return ar_name;
    }

    public void setAr_name(String ar_name) {
        this.ar_name = ar_name;
    }

    public String getLoc_name() {
        return Loc_name;
    }

    public void setLoc_name(String loc_name) {
        Loc_name = loc_name;
    }

    public String getX_coordination() {
        return x_coordination;
    }

    public void setX_coordination(String x_coordination) {
        this.x_coordination = x_coordination;
    }

    public String getY_coordination() {
        return y_coordination;
    }

    public void setY_coordination(String y_coordination) {
        this.y_coordination = y_coordination;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        // farFromMe is not included in this text.
        return "POI_item{" +
                "name='" + name + '\'' +
                ", ar_name='" + ar_name + '\'' +
                ", Loc_name='" + Loc_name + '\'' +
                ", x_coordination='" + x_coordination + '\'' +
                ", y_coordination='" + y_coordination + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
