package com.cysaria.rtadubai.sharedModels;

/**
 * Today's weather as the phone sends it to the watch ("/weather"): temperature text (e.g. "32°"),
 * description, RTA's advice message and the icon as Base64 image data.
 */
public class Weather {
    private String temp;
    private String desc;
    private String message;
    private String image_url;

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
