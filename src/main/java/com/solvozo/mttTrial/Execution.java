/*
 * Plain data holder: email, program, timestamp, payment flag, coordinates and extra strings; Paid
 * is boxed, so it can be null.
 */
package com.solvozo.mttTrial;

import java.util.Date;

class Execution
{
public String emailaddress;
public String Program;
public Date TimeStamp;
public String field01;
public Boolean Paid;
public double latitude;
public double longitude;
public String field02;
public String field03;
}
