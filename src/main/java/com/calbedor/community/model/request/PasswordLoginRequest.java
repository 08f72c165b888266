/*
 * Builds a POST to loginUrl from a user name, a password and an optional validation code. The name
 * is URL-encoded as GB2312, the password is replaced by its lowercase MD5 hex from md5Hex, and the
 * upper-cased device id goes out as deviceToken. The reply is parsed into
 * NetModel<AutohomeUserModel>.
 */
package com.calbedor.community.model.request;

import android.text.TextUtils;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.DeviceUtils;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.AutohomeUserModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class PasswordLoginRequest extends BaseRequest
{

	public PasswordLoginRequest(String userName,String password,String validCode)
	{
		try
		{
			// If encoding throws, the trace is printed and the name key is never put, so the
			// request is built without a name.
			put("name", URLEncoder.encode(userName, "gb2312"));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		put("pwd", this.md5Hex(password));
		put("deviceToken", DeviceUtils.getDeviceId().toUpperCase());
		// A null or empty validCode leaves valideCode out entirely rather than sending an empty
		// value.
		if(!TextUtils.isEmpty(validCode))
		{
			put("valideCode", validCode);
		}
	}

	/**
	 * Hashes the UTF-8 bytes of input and writes each digest byte as two lowercase hex digits,
	 * giving 32 characters. It returns "" if MD5 is unavailable.
	 */
	private String md5Hex(String input)
	{
		String s = "";
		try
		{
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(input.getBytes("UTF-8"));
			byte digest[] = messagedigest.digest();
			StringBuffer stringbuffer = new StringBuffer();
			int i = 0;
			while(i < digest.length)
			{
				int j = digest[i];
				// Java bytes are signed, so a digest byte of -1 becomes 255 here and is written as
				// "ff".
				if(j < 0)
				{
					j += 256;
				}
				// A value below 16 would give a single hex digit, for example 10 gives "a". The
				// leading "0" makes it "0a", so every byte stays two digits wide.
				if(j < 16)
				{
					stringbuffer.append("0");
				}
				stringbuffer.append(Integer.toHexString(j));
				i++;
			}

			s= stringbuffer.toString();
		}
		catch(NoSuchAlgorithmException e1)
		{
			e1.printStackTrace();
		}
		catch(UnsupportedEncodingException e)
		{
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
		return s;
	}

	@Override
	public void configure()
	{
		setMethod("POST");
		setUrl(ApiUrls.loginUrl);
	}

	public NetModel<AutohomeUserModel>  parseModel(Map headers, String response)
	{
		return (NetModel<AutohomeUserModel>) JsonUtils.fromJson(response,
				new PasswordLoginTypeToken(this) .getType());
	}

    @Override
    public Object parseResponse(Map header, String reponse) {
        return parseModel(header,reponse);
    }
}
