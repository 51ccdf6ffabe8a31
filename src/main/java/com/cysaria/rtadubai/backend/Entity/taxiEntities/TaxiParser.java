/*
 * Turns web-service replies into taxi booking, status, cancellation, location and driver-image
 * results. Every method takes a JSON string whose "response" field holds an XML document. It pulls
 * out that field, runs a SAX handler that records the text of chosen leaf elements into
 * one-element arrays, and then builds or updates its result from those captured strings. Booking
 * and status parsing map the jobStatus text onto BookingStatus values in the same way, and a
 * missing jobNumber makes them return null. Errors are printed rather than thrown, so callers see
 * a failure only as a null result or empty fields.
 */
package com.cysaria.rtadubai.backend.Entity.taxiEntities;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TaxiParser
{
	/**
	 * Builds a new booking for the given order from a booking reply. It returns null when the
	 * reply carries no non-empty jobNumber, whether because the element is absent or because the
	 * JSON or XML could not be read.
	 */
	public static Taxi_Booking Parse_BookingResponse(Taxi_order passengerOrder, String result)
	{

		Taxi_Booking taxiBooking = new Taxi_Booking ();
		taxiBooking.setPassengerOrder(passengerOrder);
		System.out.println("TaxiBooking ,  TaxiParser.Parse_BookingResponse");
		SAXParserFactory factory = SAXParserFactory.newInstance();

		// One-element arrays let the anonymous handler below write values back, since an inner
		// class may only capture effectively final locals. Starting them at "" keeps the later
		// length checks free of null handling.
		final String[] JOB_STATUS = new String[1];
		JOB_STATUS[0] = "";
		final String [] JOB_Number = new String[1];
		JOB_Number[0] = "";

		// Stays "" if the JSON cannot be read or lacks "response". SAX then fails on the empty
		// input, and the empty job number makes the method return null.
		String WSResponse = "";
		try
		{
			JSONObject object = new JSONObject (result);
			Log.d("TaxiParser" , "Parse_BookingResponse: " + result);
			WSResponse = object.getString("response");
		}
		catch(Exception e)
		{
			e.printStackTrace ();
		}
		try
		{
			SAXParser saxparserfactory = factory.newSAXParser();

			DefaultHandler defaultHandler = new DefaultHandler()
			{
				String jobStatus = "";
				String jobNumber = "";
				// Holds the text of the element currently being read. Because it is replaced on
				// every start tag, only leaf elements yield clean values; a parent's end tag would
				// see only the text that follows its last child.
				StringBuffer sbuffer;

				public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException
				{
					super.startElement(uri, localName, qName, attributes);
					// Resetting here keeps text from one element from leaking into the next, even
					// though characters() may be called several times for a single element.
					sbuffer = new StringBuffer();
				}

				public void characters(char[] ch, int start, int length) throws SAXException
				{
					super.characters(ch, start, length);
					sbuffer.append(new String(ch, start, length));
				}

				public void endElement(final String uri, final String localName, final String qName) throws SAXException
				{
					super.endElement(uri, localName, qName);
					// Tag names match case-insensitively, and if an element repeats, the last
					// occurrence overwrites earlier ones.
					if (qName.equalsIgnoreCase("jobStatus"))
					{
						jobStatus = sbuffer.toString();
						JOB_STATUS[0] = jobStatus;

					}
					if (qName.equalsIgnoreCase("jobNumber"))
					{
						jobNumber = sbuffer.toString();
						JOB_Number[0] = jobNumber;

					}

				}
			};
			// Parse errors are only printed. Values captured before the error stay in the arrays
			// and are still used below.
			saxparserfactory.parse(new InputSource(new StringReader(WSResponse)), defaultHandler);
		}
		catch (final ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		catch (final SAXException e)
		{
			e.printStackTrace();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}

		// A job number is the one thing a booking reply must contain. The null and length checks
		// on the array always pass, so only the captured text decides the outcome.
		if(JOB_Number != null && JOB_Number.length > 0 && JOB_Number[0].length() > 0)
		{
			taxiBooking.setPassengerOrder(passengerOrder);

			taxiBooking.setJobNumber(JOB_Number[0]);
			if (JOB_STATUS != null && JOB_STATUS.length>0 && JOB_STATUS[0].length() > 0)
			{
				taxiBooking.setJobStatus(JOB_STATUS[0]);
				// The comparison ignores case, so "job dispatched" and "JOB DISPATCHED" both map
				// to Job_Dispatched. Text with other spacing or wording falls through to the final
				// else.
				if (JOB_STATUS[0].equalsIgnoreCase("Invalid Job Number"))
				{
					taxiBooking.setStatus(BookingStatus.Invalid_Job_Number);
					System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Invalid_Job_Number");
				}
				else if (JOB_STATUS[0].equalsIgnoreCase("Not Dispatched"))
				{
					taxiBooking.setStatus(BookingStatus.Not_Dispatched);
					System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Not_Dispatched");

				}
				else if (JOB_STATUS[0].equalsIgnoreCase("Job Cancelled"))
				{
					taxiBooking.setStatus(BookingStatus.Job_Cancelled);
					System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_Cancelled");

				}
				else if (JOB_STATUS[0].equalsIgnoreCase("Advanced Booking"))
				{
					taxiBooking.setStatus(BookingStatus.Advanced_Booking);
					System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Advanced_Booking");

				}
				else if (JOB_STATUS[0].equalsIgnoreCase("Job is Dispatching"))
				{
					taxiBooking.setStatus(BookingStatus.Job_is_Dispatching);
					System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Dispatching");

				}
				else if (JOB_STATUS[0].equalsIgnoreCase("Job Dispatched"))
				{
					taxiBooking.setStatus(BookingStatus.Job_Dispatched);
					System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_Dispatched");

				}
				else if (JOB_STATUS[0].equalsIgnoreCase("Job is Picked Up"))
				{
					taxiBooking.setStatus(BookingStatus.Job_is_Picked_Up);
					System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Picked_Up");

				}
				else if (JOB_STATUS[0].equalsIgnoreCase("Job is Dropped Off"))
				{
					taxiBooking.setStatus(BookingStatus.Job_is_Dropped_Off);
					System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Dropped_Off");

				}
				else
				{
					// Unrecognised status text is dropped rather than kept, so getJobStatus
					// returns "" whenever the status is Job_is_null.
					taxiBooking.setJobStatus("");
					taxiBooking.setStatus(BookingStatus.Job_is_null);
					System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is null");


				}				
			}
			else
			{
				// A job number without any jobStatus element still yields a booking, marked
				// Job_is_null.
				taxiBooking.setJobStatus("");
				taxiBooking.setStatus(BookingStatus.Job_is_null);

			}
		}
		else
		{

			// Callers must handle null, which means no job number was found.
			taxiBooking = null;
		}


		return taxiBooking ;
	}

	/**
	 * Updates the caller's existing booking in place from a status reply and returns that same
	 * object. It returns null when no job number is found, and in that case leaves the passed
	 * object untouched. It captures more elements than the booking reply, so driver and position
	 * fields can be refreshed.
	 */
	public static Taxi_Booking Parse_GetStatusResponse(Taxi_Booking taxiBooking, String result)
	{
		System.out.println("TaxiBooking ,  TaxiParser.Parse_BookingResponse");
		SAXParserFactory factory = SAXParserFactory.newInstance();

		final String[] JOB_STATUS = new String[1];
		JOB_STATUS[0] = "";
		final String [] JOB_Number = new String[1];
		JOB_Number[0] = "";
		final String [] dateTimeRequired = new String[1];
		dateTimeRequired[0] = "";

		final String [] dateTimeStatus = new String[1];
		dateTimeStatus[0] = "";
		final String [] eta = new String[1];
		eta[0] = "";
		final String [] plate = new String[1];
		plate[0] = "";
		final String [] latitude = new String[1];
		latitude[0] = "";
		final String [] longitude = new String[1];
		longitude[0] = "";
		final String [] driverID = new String[1];
		driverID[0] = "";
		final String [] familyName = new String[1];
		familyName[0] = "";
		final String [] driverDetails = new String[1];
		driverDetails[0] = "";

		String WSResponse = "";
		try
		{
			Log.d("TaxiParser" , "Parse_GetStatusResponse: " + result);
			JSONObject object = new JSONObject (result);
			// The same JSON unwrapping as the booking reply; a failure leaves WSResponse empty,
			// and the method then returns null.
			WSResponse = object.getString("response");
		}
		catch(Exception e)
		{
			e.printStackTrace ();
		}
		try
		{
			SAXParser saxparserfactory = factory.newSAXParser();

			DefaultHandler defaultHandler = new DefaultHandler()
			{
				String jobStatus = "";
				String jobNumber = "";
				StringBuffer sbuffer;

				public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException
				{
					super.startElement(uri, localName, qName, attributes);
					sbuffer = new StringBuffer();
				}

				public void characters(char[] ch, int start, int length) throws SAXException
				{
					super.characters(ch, start, length);
					sbuffer.append(new String(ch, start, length));
				}

				public void endElement(final String uri, final String localName, final String qName) throws SAXException
				{
					super.endElement(uri, localName, qName);
					// Each captured tag name is tested separately, so the order of elements in the
					// reply does not matter.
					if (qName.equalsIgnoreCase("jobStatus"))
					{
						jobStatus = sbuffer.toString();
						JOB_STATUS[0] = jobStatus;

					}
					if (qName.equalsIgnoreCase("jobNumber"))
					{
						jobNumber = sbuffer.toString();
						JOB_Number[0] = jobNumber;

					}
					if (qName.equalsIgnoreCase("dateTimeRequired"))
					{
						dateTimeRequired[0] = sbuffer.toString();
					}
					if (qName.equalsIgnoreCase("eta"))
					{
						eta[0] = sbuffer.toString();

					}
					if (qName.equalsIgnoreCase("plate"))
					{
						plate[0] = sbuffer.toString();

					}
					if (qName.equalsIgnoreCase("latitude"))
					{
						latitude[0] = sbuffer.toString();

					}
					if (qName.equalsIgnoreCase("dateTimeStatus"))
					{
						dateTimeStatus[0] = sbuffer.toString();

					}
					if (qName.equalsIgnoreCase("longitude"))
					{
						longitude[0] = sbuffer.toString();

					}
					if (qName.equalsIgnoreCase("driverID"))
					{
						driverID[0] = sbuffer.toString();

					}
					if (qName.equalsIgnoreCase("familyName"))
					{
						familyName[0] = sbuffer.toString();

					}
					if (qName.equalsIgnoreCase("driverDetails"))
					{
						driverDetails[0] = sbuffer.toString();

					}




				}
			};
			saxparserfactory.parse(new InputSource(new StringReader(WSResponse)), defaultHandler);
		}
		catch (final ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		catch (final SAXException e)
		{
			e.printStackTrace();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}

		// A reply without a job number changes nothing on the booking.
		if(JOB_Number != null && JOB_Number.length > 0 && JOB_Number[0].length() > 0)
		{
			taxiBooking.setJobNumber(JOB_Number[0]);
			// With a job number but no status, only the job status text is cleared and the
			// previous BookingStatus value is kept. The booking path differs here: it sets
			// Job_is_null.
			if (JOB_STATUS != null && JOB_STATUS.length>0 && JOB_STATUS[0].length() > 0)
			{
				taxiBooking.setJobStatus(JOB_STATUS[0]);
				System.out.println("taxi_status :  TaxiParser.Parse_GetStatusResponse 1 ");

				if (JOB_STATUS != null && JOB_STATUS.length>0 && JOB_STATUS[0].length() > 0)
				{
					taxiBooking.setJobStatus(JOB_STATUS[0]);
					// These are copied even when empty, so a reply without driver details clears
					// any earlier plate, family name and driver ID.
					taxiBooking.setPlateName(plate[0]);
					taxiBooking.setFamilyName(familyName[0]);
					taxiBooking.setDriverID(driverID[0]);

					// Coordinates are updated only when latitude has text; otherwise the previous
					// position is kept.
					if (latitude != null && latitude.length>0 && latitude[0].length() > 0)
					{
						try
						{
							taxiBooking.setLatitude(Double.parseDouble(latitude[0]));
							// If latitude parses but longitude does not, latitude is already
							// updated while longitude keeps its old value. For example, latitude
							// "25.2" with longitude "" leaves a mixed position.
							taxiBooking.setLongitude(Double.parseDouble(longitude[0]));
						}
						catch(Exception e)
						{
							e.printStackTrace();

						}
					}
					else
					{
						System.out.println("TaxiParser.Parse_GetStatusResponse");
					}

					// The same case-insensitive text-to-status mapping as in
					// Parse_BookingResponse; unknown text clears the job status and sets
					// Job_is_null.
					if (JOB_STATUS[0].equalsIgnoreCase("Invalid Job Number"))
					{
						taxiBooking.setStatus(BookingStatus.Invalid_Job_Number);
						System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Invalid_Job_Number");
					}
					else if (JOB_STATUS[0].equalsIgnoreCase("Not Dispatched"))
					{
						taxiBooking.setStatus(BookingStatus.Not_Dispatched);
						System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Not_Dispatched");

					}
					else if (JOB_STATUS[0].equalsIgnoreCase("Job Cancelled"))
					{
						taxiBooking.setStatus(BookingStatus.Job_Cancelled);
						System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_Cancelled");

					}
					else if (JOB_STATUS[0].equalsIgnoreCase("Advanced Booking"))
					{
						taxiBooking.setStatus(BookingStatus.Advanced_Booking);
						System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Advanced_Booking");

					}
					else if (JOB_STATUS[0].equalsIgnoreCase("Job is Dispatching"))
					{
						taxiBooking.setStatus(BookingStatus.Job_is_Dispatching);
						System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Dispatching");

					}
					else if (JOB_STATUS[0].equalsIgnoreCase("Job Dispatched"))
					{
						taxiBooking.setStatus(BookingStatus.Job_Dispatched);
						System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_Dispatched");

					}
					else if (JOB_STATUS[0].equalsIgnoreCase("Job is Picked Up"))
					{
						taxiBooking.setStatus(BookingStatus.Job_is_Picked_Up);
						System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Picked_Up");

					}
					else if (JOB_STATUS[0].equalsIgnoreCase("Job is Dropped Off"))
					{
						taxiBooking.setStatus(BookingStatus.Job_is_Dropped_Off);
						System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Dropped_Off");

					}
					else
					{
						taxiBooking.setJobStatus("");
						taxiBooking.setStatus(BookingStatus.Job_is_null);
						System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is null");


					}
				}
				else
				{
					taxiBooking.setJobStatus("");
					taxiBooking.setStatus(BookingStatus.Job_is_null);

				}
			}
			else
			{
				System.out.println("taxi_status :  TaxiParser.Parse_GetStatusResponse ");
				taxiBooking.setJobStatus("");

			}
		}
		else
		{
			System.out.println("taxi_status :  TaxiParser.Parse_GetStatusResponse 2 ");

			// Nothing on the booking has been changed at this point, so a caller still holding the
			// reference keeps its previous state.
			taxiBooking = null;
		}


		return taxiBooking;
	}

	/**
	 * Reads an address lookup reply into a new GeoLocationEntity, or returns null. The handler
	 * captures makaniNumber, street, suburb, area and coordinates by tag name, the last occurrence
	 * winning.
	 */
	public static GeoLocationEntity parseGeoLocation(String result)
	{
		System.out.println("Taxi_location TaxiBooking ,  TaxiParser.Parse_BookingResponse");
		SAXParserFactory factory = SAXParserFactory.newInstance();

		final String[] makaniNumber = new String[1];
		makaniNumber[0] = "";
		final String [] streetNumber = new String[1];
		streetNumber[0] = "";

		final String [] streetName = new String[1];
		streetName[0] = "";
		final String [] suburbName = new String[1];
		suburbName[0] = "";
		final String [] area = new String[1];
		area[0] = "";
		final String [] latitude = new String[1];
		latitude[0] = "";
		final String [] longitude = new String[1];
		longitude[0] = "";

		String WSResponse = "";
		try
		{
			JSONObject object = new JSONObject (result);
			WSResponse = object.getString("response");
		}
		catch(Exception e)
		{
			e.printStackTrace ();
		}
		try
		{
			SAXParser saxparserfactory = factory.newSAXParser();

			DefaultHandler defaultHandler = new DefaultHandler()
			{
				StringBuffer sbuffer;

				public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException
				{
					super.startElement(uri, localName, qName, attributes);
					sbuffer = new StringBuffer();
				}

				public void characters(char[] ch, int start, int length) throws SAXException
				{
					super.characters(ch, start, length);
					sbuffer.append(new String(ch, start, length));
				}

				public void endElement(final String uri, final String localName, final String qName) throws SAXException
				{
					super.endElement(uri, localName, qName);
					if (qName.equalsIgnoreCase("makaniNumber"))
					{
						makaniNumber[0] = sbuffer.toString();
					}
					if (qName.equalsIgnoreCase("streetNumber"))
					{
						streetNumber[0] = sbuffer.toString();
					}
					if (qName.equalsIgnoreCase("streetName"))
					{
						streetName[0] = sbuffer.toString();
					}
					if (qName.equalsIgnoreCase("suburbName"))
					{
						suburbName[0] = sbuffer.toString();
					}

					if (qName.equalsIgnoreCase("area"))
					{
						area[0] = sbuffer.toString();
					}
					if (qName.equalsIgnoreCase("latitude"))
					{
						latitude[0] = sbuffer.toString();
					}
					if (qName.equalsIgnoreCase("longitude"))
					{
						longitude[0] = sbuffer.toString();
					}

				}
			};
			// On a parse error the captured strings stay "" and, as the check below shows, the
			// result is null.
			saxparserfactory.parse(new InputSource(new StringReader(WSResponse)), defaultHandler);
		}
		catch (final ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		catch (final SAXException e)
		{
			e.printStackTrace();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}

		GeoLocationEntity geoLocationEntity = null;

		// The null check and the length check always hold for these one-element arrays, so an
		// entity is built only when streetName has text. A reply with coordinates but no street
		// name gives null.
		if(makaniNumber != null && streetNumber.length > 0 && streetName[0].length() > 0)
		{
			geoLocationEntity = new GeoLocationEntity();
			geoLocationEntity.setArea(area[0]);
			try
			{
				// Latitude is set before longitude is parsed, so bad longitude text leaves
				// latitude set and longitude at its default. The remaining fields are still
				// filled.
				geoLocationEntity.setLatitude(Double.parseDouble(latitude[0]));
				geoLocationEntity.setLongitude(Double.parseDouble(longitude[0]));
			}
			catch(Exception e)
			{
				e.printStackTrace();

			}

			geoLocationEntity.setMakaniNumber(makaniNumber[0]);
			geoLocationEntity.setSuburbName(suburbName[0]);
			geoLocationEntity.setStreetNumber(streetNumber[0]);
			geoLocationEntity.setStreetName(streetName[0]);

		}


		return geoLocationEntity;
	}

	/**
	 * Applies a cancellation reply to the caller's booking and returns it. Unlike the other
	 * booking parsers, it accepts a reply that has either a job number or a job status, and it
	 * returns null on any parse error.
	 */
	public static Taxi_Booking ParseCancelTaxiBookingResponse(Taxi_Booking taxiBooking, String result) {
		System.out.println("CTR TaxiBooking ,  TaxiParser.Parse_BookingResponse");
		SAXParserFactory factory = SAXParserFactory.newInstance();

		final String[] JOB_STATUS = new String[1];
		JOB_STATUS[0] = "";
		final String [] JOB_Number = new String[1];
		JOB_Number[0] = "";

		String WSResponse = "";
		try
		{

			JSONObject object = new JSONObject (result);
			WSResponse = object.getString("response");
		}
		catch(Exception e)
		{
			e.printStackTrace ();
		}
		try
		{
			SAXParser saxparserfactory = factory.newSAXParser();

			DefaultHandler defaultHandler = new DefaultHandler()
			{
				String jobStatus = "";
				String jobNumber = "";
				StringBuffer sbuffer;

				public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException
				{
					super.startElement(uri, localName, qName, attributes);
					sbuffer = new StringBuffer();
				}

				public void characters(char[] ch, int start, int length) throws SAXException
				{
					super.characters(ch, start, length);
					sbuffer.append(new String(ch, start, length));
				}

				public void endElement(final String uri, final String localName, final String qName) throws SAXException
				{
					super.endElement(uri, localName, qName);
					if (qName.equalsIgnoreCase("jobStatus"))
					{
						jobStatus = sbuffer.toString();
						JOB_STATUS[0] = jobStatus;

					}
					if (qName.equalsIgnoreCase("jobNumber"))
					{
						jobNumber = sbuffer.toString();
						JOB_Number[0] = jobNumber;

					}

				}
			};
			// The result check sits inside the try, so a SAX or IO failure skips it and reaches
			// the catch blocks, which return null.
			saxparserfactory.parse(new InputSource(new StringReader(WSResponse)), defaultHandler);

			// && binds tighter than ||, so this is true when either the job number or the job
			// status is non-empty.
			if(JOB_Number != null && JOB_Number.length > 0 && JOB_Number[0].length() > 0 ||
					JOB_STATUS != null && JOB_STATUS.length > 0 && JOB_STATUS[0].length() > 0)
			{
				// Both values are copied even if one is empty; for example, a reply with only
				// jobStatus "Job Cancelled" sets the job number to "".
				taxiBooking.setJobNumber(JOB_Number[0]);
				taxiBooking.setJobStatus(JOB_STATUS[0]);
				System.out.println("CTR TaxiParser.ParseCancelTaxiBookingResponse JOB_NUMBER: "+JOB_Number[0]);
				System.out.println("CTR TaxiParser.ParseCancelTaxiBookingResponse JOB_STATUS: "+JOB_STATUS[0]);
			}
			else
			{
				taxiBooking = null;
			}
		}
		catch (final ParserConfigurationException e)
		{
			e.printStackTrace();
			// Every failure path gives null, so callers cannot tell a rejected reply from a
			// malformed one.
			taxiBooking = null;

		}
		catch (final SAXException e)
		{
			e.printStackTrace();
			taxiBooking = null;
		}
		catch (final IOException e)
		{
			e.printStackTrace();
			taxiBooking = null;
		}

		return taxiBooking;
	}
    /**
     * Returns the text of the "image" element from a driver-image reply, or null when it is
     * missing, empty or unreadable. The second parameter is the JSON reply itself, unwrapped
     * through its "response" field like the other methods.
     */
    public static String parseDriverImage(String driverId,String base64Image){
        String result = null;
        System.out.println("TaxiParser.parseDriverImage from: "+base64Image);
        SAXParserFactory factory = SAXParserFactory.newInstance();

        final String[] DRIVER_IMAGE = new String[1];
        DRIVER_IMAGE[0] = "";

        String WSResponse = "";
        try
        {
            JSONObject object = new JSONObject(base64Image);
            // On failure WSResponse stays "", the parse below throws, and the method returns null.
            WSResponse = object.getString("response");
        }
        catch(Exception e)
        {
            e.printStackTrace ();
        }
        try
        {
            SAXParser saxparserfactory = factory.newSAXParser ();

            DefaultHandler defaultHandler = new DefaultHandler()
            {
                String driverBase64Image = "";
                StringBuffer sbuffer;

                public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException
                {
                    super.startElement(uri, localName, qName, attributes);
                    sbuffer = new StringBuffer();
                }

                public void characters(char[] ch, int start, int length) throws SAXException
                {
                    super.characters(ch, start, length);
                    sbuffer.append(new String(ch, start, length));
                }

                public void endElement(final String uri, final String localName, final String qName) throws SAXException
                {
                    super.endElement(uri, localName, qName);
                    // Only the last "image" element is kept. Its text is returned as-is, without
                    // decoding.
                    if (qName.equalsIgnoreCase("image"))
                    {
                        driverBase64Image = sbuffer.toString();
                        DRIVER_IMAGE[0] = driverBase64Image;

                    }


                }
            };
            saxparserfactory.parse(new InputSource(new StringReader(WSResponse)), defaultHandler);

            // An empty image element is treated the same as a missing one, leaving the result
            // null.
            if(DRIVER_IMAGE != null && DRIVER_IMAGE.length > 0 && DRIVER_IMAGE[0].length() > 0)
            {
                String base64Result = DRIVER_IMAGE[0];
                System.out.println("TaxiParser.parseDriverImage the base64 result is : "+base64Result);

                result = base64Result;
            }
            else
            {
                System.out.println("TaxiParser.parseDriverImage 1 ");
            }
        }
        catch (final ParserConfigurationException e)
        {
            // Parse failures leave result null; the message is the same in all three handlers.
            System.out.println("TaxiParser.parseDriverImage 2 ");
            e.printStackTrace();
        }
        catch (final SAXException e)
        {
            System.out.println("TaxiParser.parseDriverImage 2 ");
            e.printStackTrace();
        }
        catch (final IOException e)
        {
            System.out.println("TaxiParser.parseDriverImage 2 ");
            e.printStackTrace();
        }

        return result;
    }

}
