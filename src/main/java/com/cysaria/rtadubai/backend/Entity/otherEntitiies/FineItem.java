/*
 * Summarizes fines as a total amount, a ticket count and a black-point total, together with an
 * Owner_Info and a list of Ticket objects. It implements Parcelable, but writeToParcel carries
 * only the three totals. The parcel constructor then rebuilds the owner and ticket list as empty
 * objects.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FineItem implements Parcelable {
	
	private int totalBlackPoints;
	private Owner_Info owner_info;
	private  double totalFine;
	private  int totalTicketsNo;
	private ArrayList<Ticket> ticketsList;





	public int getTotalBlackPoints() {
		return totalBlackPoints;
	}
	public void setTotalBlackPoints(int totalBlackPoints) {
		this.totalBlackPoints = totalBlackPoints;
	}
	public double getTotalFine() {
		return totalFine;
	}
	public void setTotalFine(double totalFine) {
		this.totalFine = totalFine;
	}
	public int getTotalTicketsNo() {
		return totalTicketsNo;
	}
	public void setTotalTicketsNo(int totalTicketsNo) {
		this.totalTicketsNo = totalTicketsNo;
	}
	public Owner_Info getOwner_info() {
		return owner_info;
	}
	public void setOwner_info(Owner_Info owner_info) {
		this.owner_info = owner_info;
	}
	public ArrayList<Ticket> getTicketsList() {
		return ticketsList;
	}
	public void setTicketsList(ArrayList<Ticket> ticketsList) {
		this.ticketsList = ticketsList;
	}
	
	
	/**
	 * owner_info and ticketsList stay null here, unlike with the parcel constructor, which creates
	 * empty ones.
	 */
	public FineItem(){
		
	}
	
	/**
	 * Android needs this static CREATOR field to rebuild instances from a Parcel. newArray only
	 * allocates an array of nulls of the given size.
	 */
	public static final Parcelable.Creator<FineItem> CREATOR= new Parcelable.Creator<FineItem>() {
		public FineItem createFromParcel(Parcel in) {
		return new FineItem(in);
		}
		
		public FineItem[] newArray(int size) {
		return new FineItem[size];
		}
		};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The double is written first, then the ticket count, then the black points. readFromParcel
	 * reads in exactly this order, so any change must be made in both places. flags is ignored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeDouble(totalFine);
		dest.writeInt(totalTicketsNo);
		dest.writeInt(totalBlackPoints);
		
	}

	// Owner info and tickets are not parcelled; they come back empty.
	private void readFromParcel(Parcel in) {
		totalFine=in.readDouble();
		totalTicketsNo=in.readInt();
		totalBlackPoints=in.readInt();
		owner_info=new Owner_Info();
		ticketsList=new ArrayList<Ticket>();
	}
	/**
	 * This delegates to readFromParcel, so the read order is kept in one place.
	 */
	public FineItem(Parcel in) {
		readFromParcel(in);
		}
	
	@Override
	public String toString() {
		return "FineItem{" +
				"owner_info=" + owner_info +
				", ticketsList=" + ticketsList +
				", totalBlackPoints=" + totalBlackPoints +
				", totalFine=" + totalFine +
				", totalTicketsNo=" + totalTicketsNo +
				'}';
	}
}
