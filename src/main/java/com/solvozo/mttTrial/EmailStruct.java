/*
 * Plain holder for an email's to, from, subject and body strings, each null until set.
 */
package com.solvozo.mttTrial;

class EmailStruct
{
	public String to = null;
	public String from = null;
	public String subject = null;
	public String body = null;
}
