/*
 * Holds one emirate entry: a code, English and Arabic descriptions and one extra text attribute,
 * each read and written through plain accessors.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class EmirateItem {
	/**
	 * All four fields are private strings and no constructor sets them, so each is null until its
	 * setter is called.
	 */
	private String descriptionE;

	private String code;


	private String descriptionA;

	private String attribute1;



	public String getDescriptionE() {
		return descriptionE;
	}
	public void setDescriptionE(String descriptionE) {
		this.descriptionE = descriptionE;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getAttribute1() {
		return attribute1;
	}
	public void setAttribute1(String attribute1) {
		this.attribute1 = attribute1;
	}
	public String getDescriptionA() {
		return descriptionA;
	}
	public void setDescriptionA(String descriptionA) {
		this.descriptionA = descriptionA;
	}
	
	
	
}
