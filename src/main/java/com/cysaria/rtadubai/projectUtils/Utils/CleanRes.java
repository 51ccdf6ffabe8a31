/*
 * Strips a wrapper from any response containing "-secure-": it drops the first 11 characters and
 * cuts at the last '*', or drops the last 3 characters when there is no '*'.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

public class CleanRes
{
	public static String cleanRespone(String response)
	{
		try
		{
			if (response.contains("-secure-"))
			{
				// For a 20-character response with its last '*' at index 17, the result is the
				// characters at indexes 11 to 16.
				int Last_index = response.lastIndexOf('*');
				if (Last_index != -1)
				{
					response = response.substring(11, Last_index);
				}
				else
				{
					response = response.substring(11, response.length() - 3);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			response = response.substring(11, response.length() - 3);
		}

		return response;
	}
}
