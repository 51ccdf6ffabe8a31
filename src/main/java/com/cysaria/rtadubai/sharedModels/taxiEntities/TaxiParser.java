/*
 * Turns replies from the taxi booking service into model objects. Each of the four static methods
 * reads a JSON body and takes its "response" string. It runs that string as XML through a SAX
 * handler whose startElement clears a buffer, whose characters appends to it, and whose endElement
 * copies it by tag name into a one-element array the anonymous handler can write through. After
 * parsing, each method checks the captured job number or street name and then either fills a
 * Taxi_Booking or GeoLocationEntity or returns null.
 */
package com.cysaria.rtadubai.sharedModels.taxiEntities;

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

/**
 * Holds only static methods and no fields, so calls share no state and need no order.
 */
public class TaxiParser {

    /**
     * Builds a new Taxi_Booking for userOrder from the create-booking reply. It returns null
     * unless a non-empty jobNumber element was read. With a job number, the status text picks the
     * BookingStatus, and missing or unrecognised text gives Job_is_null with an empty job status.
     */
    public static Taxi_Booking Parse_BookingResponse(Taxi_order userOrder, String result) {
        Taxi_Booking taxi_booking = new Taxi_Booking();
        taxi_booking.setPassengerOrder(userOrder);

        System.out.println("TaxiBooking ,  TaxiParser.Parse_BookingResponse");
        SAXParserFactory factory = SAXParserFactory.newInstance();
        DefaultHandler handler;
        // Each array starts as "", so a tag that never appears reads as empty in the checks after
        // parsing.
        final String[] _jobStatus = {""};
        final String[] _jobNumber = {""};

        // If result is not JSON or lacks a string "response" key, the exception is printed and
        // myxml stays empty. An empty string is not well-formed XML, so the parse below fails too,
        // no job number is captured and the method returns null.
        String  myxml="";
        try {
            final JSONObject object = new JSONObject(result);
            myxml = object.getString("response");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SAXParser saxParser = factory.newSAXParser();
            handler = new DefaultHandler() {
                String jobStatus = "",jobNumber = "";
                StringBuffer sbuffer;

                public void startElement(String uri, String localName,
                                         String qName,
                                         Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // The buffer is reset at every start tag, so at an end tag it holds only the
                    // text seen since the latest start tag. A leaf such as
                    // <jobNumber>123</jobNumber> yields "123", while a parent element's text is
                    // only what follows its last child.
                    sbuffer = new StringBuffer();
                }

                public void characters(char ch[], int start, int length)
                        throws SAXException {
                    super.characters(ch, start, length);
                    // SAX may split one text node across several calls, so the pieces are appended
                    // rather than assigned.
                    sbuffer.append(new String(ch, start, length));
                }

                public void endElement(String uri, String localName,
                                       String qName) throws SAXException {
                    super.endElement(uri, localName, qName);
                    // Names are compared by qName, ignoring case and with no prefix handling, so
                    // <JOBSTATUS> matches but ns:jobStatus does not. If a tag repeats, the last
                    // one wins.
                    if (qName.equalsIgnoreCase("jobStatus")) {
                        jobStatus = sbuffer.toString();
                        _jobStatus[0] = jobStatus;
                    }
                    if (qName.equalsIgnoreCase("jobNumber")) {
                        jobNumber = sbuffer.toString();
                        _jobNumber[0] = jobNumber;
                    }

                }
            };
            // Parse errors are printed and swallowed here; values captured before the error still
            // feed the checks below.
            saxParser.parse(new InputSource(new StringReader(myxml)), handler);

        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }


        // A reply without a job number counts as a failed booking and yields null, and any status
        // that was read is dropped.
        if (_jobNumber != null && _jobNumber.length > 0 && _jobNumber[0].length() > 0) {
            taxi_booking.setPassengerOrder(userOrder);
            taxi_booking.setJobNumber(_jobNumber[0]);

            if (_jobStatus != null && _jobStatus.length > 0 && _jobStatus[0].length() > 0) {
                taxi_booking.setJobStatus(_jobStatus[0]);
                // Matching ignores case but does no trimming. "job dispatched" gives
                // Job_Dispatched, but "Job Dispatched " with a trailing space falls through to the
                // final else.
                if (_jobStatus[0].equalsIgnoreCase("Invalid Job Number")) {
                    taxi_booking.setStatus(BookingStatus.Invalid_Job_Number);
                    System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Invalid_Job_Number");
                } else if (_jobStatus[0].equalsIgnoreCase("Not Dispatched")) {
                    taxi_booking.setStatus(BookingStatus.Not_Dispatched);
                    System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Not_Dispatched");
                } else if (_jobStatus[0].equalsIgnoreCase("Job Cancelled")) {
                    taxi_booking.setStatus(BookingStatus.Job_Cancelled);
                    System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_Cancelled");
                } else if (_jobStatus[0].equalsIgnoreCase("Advanced Booking")) {
                    taxi_booking.setStatus(BookingStatus.Advanced_Booking);
                    System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Advanced_Booking");
                } else if (_jobStatus[0].equalsIgnoreCase("Job is Dispatching")) {
                    taxi_booking.setStatus(BookingStatus.Job_is_Dispatching);
                    System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Dispatching");
                } else if (_jobStatus[0].equalsIgnoreCase("Job Dispatched")) {
                    taxi_booking.setStatus(BookingStatus.Job_Dispatched);
                    System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_Dispatched");
                } else if (_jobStatus[0].equalsIgnoreCase("Job is Picked Up")) {
                    taxi_booking.setStatus(BookingStatus.Job_is_Picked_Up);
                    System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Picked_Up");
                } else if (_jobStatus[0].equalsIgnoreCase("Job is Dropped Off")) {
                    taxi_booking.setStatus(BookingStatus.Job_is_Dropped_Off);
                    System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Dropped_Off");
                } else {
                    // Unknown status text is cleared, so jobStatus and status agree on
                    // Job_is_null.
                    taxi_booking.setJobStatus("");
                    taxi_booking.setStatus(BookingStatus.Job_is_null);
                    System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is null");
                }
            } else {
                taxi_booking.setJobStatus("");
                taxi_booking.setStatus(BookingStatus.Job_is_null);
            }
        } else {
            taxi_booking = null;
        }


        return taxi_booking;
    }

    /**
     * Updates the given booking in place from a status-inquiry reply and returns that same object.
     * It returns null when no job number was read, and the passed booking is then left untouched.
     * The booking must be non-null, because it is dereferenced as soon as a job number is found.
     */
    public static Taxi_Booking Parse_GetStatusResponse(Taxi_Booking booking, String result) {
        Taxi_Booking taxi_booking = booking;
        System.out.println("TaxiBooking ,  TaxiParser.Parse_BookingResponse");
        SAXParserFactory factory = SAXParserFactory.newInstance();
        DefaultHandler handler;
        final String[] _jobStatus = { "" };
        final String[] _jobNumber = { "" };
        final String[] dateTimeRequired = { "" };
        final String[] dateTimeStatus = { "" };
        final String[] eta = { "" };
        final String[] plate = { "" };
        final String[] latitude = { "" };
        final String[] longitude = { "" };
        final String[] driverID = { "" };
        final String[] familyName = { "" };
        final String[] driverDetails = { "" };

        String myxml = "";
        try {
            final JSONObject object = new JSONObject(result);
            myxml = object.getString("response");
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            SAXParser saxParser = factory.newSAXParser();
            // This is the same buffering handler as in Parse_BookingResponse, extended to record
            // driver, vehicle, position and timing tags into their own arrays.
            handler = new DefaultHandler() {
                String jobStatus = "", jobNumber = "";
                StringBuffer sbuffer;
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    sbuffer = new StringBuffer();
                }

                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    sbuffer.append(new String(ch, start, length));
                }

                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);

                    if (qName.equalsIgnoreCase("jobStatus")) {
                        jobStatus = sbuffer.toString();
                        _jobStatus[0] = jobStatus;
                    }

                    if (qName.equalsIgnoreCase("jobNumber")) {
                        jobNumber = sbuffer.toString();
                        _jobNumber[0] = jobNumber;
                    }
                    if (qName.equalsIgnoreCase("dateTimeRequired")) {
                        dateTimeRequired[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("eta")) {
                        eta[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("plate")) {
                        plate[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("latitude")) {
                        latitude[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("dateTimeStatus")) {
                        dateTimeStatus[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("longitude")) {
                        longitude[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("driverID")) {
                        driverID[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("familyName")) {
                        familyName[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("driverDetails")) {
                        driverDetails[0] = sbuffer.toString();
                    }
                }
            };
            saxParser.parse(new InputSource(new StringReader(myxml)), handler);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }

        if (_jobNumber == null || _jobNumber.length <= 0 || _jobNumber[0].length() <= 0) {
            System.out.println("taxi_status :  TaxiParser.Parse_GetStatusResponse 2 ");
            taxi_booking = null;

        } else {
            taxi_booking.setJobNumber(_jobNumber[0]);
            // With a job number but no status text, only jobStatus is cleared; the BookingStatus
            // from an earlier call is kept.
            if (_jobStatus == null || _jobStatus.length <= 0 || _jobStatus[0].length() <= 0) {
                System.out.println("taxi_status :  TaxiParser.Parse_GetStatusResponse ");
                taxi_booking.setJobStatus("");
            } else {
                taxi_booking.setJobStatus(_jobStatus[0]);
                System.out.println("taxi_status :  TaxiParser.Parse_GetStatusResponse 1 ");

                if (_jobStatus == null || _jobStatus.length <= 0 || _jobStatus[0].length() <= 0) {
                    taxi_booking.setJobStatus("");
                    taxi_booking.setStatus(BookingStatus.Job_is_null);
                } else {
                    taxi_booking.setJobStatus(_jobStatus[0]);
                    // Plate and family name are copied even when their tags were absent,
                    // overwriting earlier values with "".
                    taxi_booking.setPlateName((plate[0]));
                    taxi_booking.setFamilyName((familyName[0]));

                    // Coordinates change only when latitude text was read, and longitude is parsed
                    // only after latitude succeeds. For example, latitude "25.2" with an empty
                    // longitude sets latitude to 25.2, prints the NumberFormatException and leaves
                    // longitude at its previous value.
                    if (latitude == null || latitude.length <= 0 || latitude[0].length() <= 0) {
                        System.out.println("TaxiParser.Parse_GetStatusResponse");
                    } else {
                        try {
                            taxi_booking.setLatitude(Double.parseDouble((latitude[0])));
                            taxi_booking.setLongitude(Double.parseDouble((longitude[0])));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Uses the same case-insensitive, untrimmed mapping as Parse_BookingResponse;
                    // unrecognised text clears jobStatus and sets Job_is_null.
                    if (_jobStatus[0].equalsIgnoreCase("Invalid Job Number")) {
                        taxi_booking.setStatus(BookingStatus.Invalid_Job_Number);
                        System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Invalid_Job_Number");
                    } else if (_jobStatus[0].equalsIgnoreCase("Not Dispatched")) {
                        taxi_booking.setStatus(BookingStatus.Not_Dispatched);
                        System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Not_Dispatched");
                    } else if (_jobStatus[0].equalsIgnoreCase("Job Cancelled")) {
                        taxi_booking.setStatus(BookingStatus.Job_Cancelled);
                        System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_Cancelled");
                    } else if (_jobStatus[0].equalsIgnoreCase("Advanced Booking")) {
                        taxi_booking.setStatus(BookingStatus.Advanced_Booking);
                        System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Advanced_Booking");
                    } else if (_jobStatus[0].equalsIgnoreCase("Job is Dispatching")) {
                        taxi_booking.setStatus(BookingStatus.Job_is_Dispatching);
                        System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Dispatching");
                    } else if (_jobStatus[0].equalsIgnoreCase("Job Dispatched")) {
                        taxi_booking.setStatus(BookingStatus.Job_Dispatched);
                        System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_Dispatched");
                    } else if (_jobStatus[0].equalsIgnoreCase("Job is Picked Up")) {
                        taxi_booking.setStatus(BookingStatus.Job_is_Picked_Up);
                        System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Picked_Up");
                    } else if (_jobStatus[0].equalsIgnoreCase("Job is Dropped Off")) {
                        taxi_booking.setStatus(BookingStatus.Job_is_Dropped_Off);
                        System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is Job_is_Dropped_Off");
                    } else {
                        taxi_booking.setJobStatus("");
                        taxi_booking.setStatus(BookingStatus.Job_is_null);
                        System.out.println("taxi status :  TaxiParser.Parse_BookingResponse , here is null");
                    }

                }
            }
        }

        return taxi_booking;
    }

    /**
     * Builds a new GeoLocationEntity from a GPS address-lookup reply, or returns null; unlike the
     * booking parsers, it takes no existing object to update.
     */
    public static GeoLocationEntity parseGeoLocation(String result) {
        System.out.println("Taxi_location TaxiBooking ,  TaxiParser.Parse_BookingResponse");
        SAXParserFactory factory = SAXParserFactory.newInstance();
        DefaultHandler handler;
        final String[] makaniNumber = { "" };
        final String[] streetNumber = { "" };
        final String[] streetName = { "" };
        final String[] suburbName = { "" };
        final String[] area = { "" };
        final String[] latitude = { "" };
        final String[] longitude = { "" };

        String  myxml = "";
        try {
            final JSONObject object = new JSONObject(result);
            myxml = object.getString("response");
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            SAXParser saxParser = factory.newSAXParser();
            handler = new DefaultHandler() {
                StringBuffer sbuffer;
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    sbuffer = new StringBuffer();
                }

                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    sbuffer.append(new String(ch, start, length));
                }

                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);

                    if (qName.equalsIgnoreCase("makaniNumber")) {
                        makaniNumber[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("streetNumber")) {
                        streetNumber[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("streetName")) {
                        streetName[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("suburbName")) {
                        suburbName[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("area")) {
                        area[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("latitude")) {
                        latitude[0] = sbuffer.toString();
                    }

                    if (qName.equalsIgnoreCase("longitude")) {
                        longitude[0] = sbuffer.toString();
                    }
                }
            };
            saxParser.parse(new InputSource(new StringReader(myxml)), handler);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }

        GeoLocationEntity geoEntity;
        // The result is null when no non-empty streetName was read. A returned entity may still
        // have an empty makani number, street number, suburb or area.
        if (makaniNumber == null || streetNumber.length <= 0 || streetName[0].length() <= 0) {
            geoEntity = null;
        } else {
            geoEntity = new GeoLocationEntity();
            geoEntity.setArea(area[0]);
            // If latitude fails to parse, longitude is not attempted, and both keep whatever a new
            // GeoLocationEntity starts with. For example, an empty latitude tag throws a
            // NumberFormatException, which is printed.
            try {
                geoEntity.setLatitude(Double.parseDouble(latitude[0]));
                geoEntity.setLongitude(Double.parseDouble(longitude[0]));
            } catch(Exception e) {
                e.printStackTrace();
            }

            geoEntity.setMakaniNumber(makaniNumber[0]);
            geoEntity.setSuburbName(suburbName[0]);
            geoEntity.setStreetNumber(streetNumber[0]);
            geoEntity.setStreetName(streetName[0]);
        }

        return geoEntity;
    }

    /**
     * Applies a cancel reply to the given booking in place. Only the job number and the raw status
     * text are written; the BookingStatus value is never changed.
     */
    public static Taxi_Booking ParseCancelTaxiBookingResponse(Taxi_Booking taxiBooking, String result) {
        Taxi_Booking taxi_booking = taxiBooking;
        System.out.println("CTR TaxiBooking ,  TaxiParser.Parse_BookingResponse");
        SAXParserFactory factory = SAXParserFactory.newInstance();
        DefaultHandler handler;
        final String[] _jobStatus = { "" };
        final String[] _jobNumber = { "" };
        String myxml="";

        try {
            final JSONObject object = new JSONObject(result);
            myxml = object.getString("response");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SAXParser saxParser = factory.newSAXParser();
            handler = new DefaultHandler() {
                String jobStatus = "",jobNumber = "";
                StringBuffer sbuffer;

                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    sbuffer = new StringBuffer();
                }

                public void characters(char ch[], int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    sbuffer.append(new String(ch, start, length));
                }

                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);

                    if (qName.equalsIgnoreCase("jobStatus")) {
                        jobStatus = sbuffer.toString();
                        _jobStatus[0] = jobStatus;
                    }

                    if (qName.equalsIgnoreCase("jobNumber")) {
                        jobNumber = sbuffer.toString();
                        _jobNumber[0] = jobNumber;
                    }
                }
            };
            saxParser.parse(new InputSource(new StringReader(myxml)), handler);

            // Neither value read gives null. A status without a job number stores an empty job
            // number alongside the status, and a job number stores both, with the status possibly
            // empty. Example: a reply holding only <jobStatus>Job Cancelled</jobStatus> sets
            // jobNumber to "" and jobStatus to "Job Cancelled".
            if (_jobNumber == null || _jobNumber.length <= 0 || _jobNumber[0].length() <= 0) {
                if (_jobStatus == null || _jobStatus.length <= 0 || _jobStatus[0].length() <= 0) {
                    taxi_booking = null;
                } else {
                    taxi_booking.setJobNumber(_jobNumber[0]);
                    taxi_booking.setJobStatus(_jobStatus[0]);
                    System.out.println("CTR TaxiParser.ParseCancelTaxiBookingResponse JOB_NUMBER: " + _jobNumber[0]);
                    System.out.println("CTR TaxiParser.ParseCancelTaxiBookingResponse JOB_STATUS: " + _jobStatus[0]);
                }
            } else {
                taxi_booking.setJobNumber(_jobNumber[0]);
                taxi_booking.setJobStatus(_jobStatus[0]);
                System.out.println("CTR TaxiParser.ParseCancelTaxiBookingResponse JOB_NUMBER: " + _jobNumber[0]);
                System.out.println("CTR TaxiParser.ParseCancelTaxiBookingResponse JOB_STATUS: " + _jobStatus[0]);
            }
        } catch(ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            // Any configuration or parse error, including one caused by the empty string left by a
            // failed JSON read, returns null. The passed booking stays unchanged, because the
            // setters run only after a complete parse.
            taxi_booking = null;
        }
        return taxi_booking;
    }
}
