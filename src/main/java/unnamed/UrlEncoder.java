package unnamed;

import java.net.URLEncoder;

public class UrlEncoder
{
    public static String encode(String s)
    {
    String ans = new String();

    for (int i = 0; i < s.length(); i = s.offsetByCodePoints(i, 1))
    {
        // Each character, a surrogate pair taken whole, is converted with the platform default
        // charset.
        byte[] bytes = s.substring(i, s.offsetByCodePoints(i, 1)).getBytes();

        for (int j = 0; j < bytes.length; j++)
        {
        // Bytes are unsigned here. ASCII goes through URLEncoder, other bytes become lowercase
        // hex, for example 0xE9 becomes "%e9".
        int ibyte = bytes[j] >= 0 ? bytes[j] : bytes[j] + 256;
        if (ibyte < 128)
            ans += URLEncoder.encode(new String(bytes, j, 1));
        else
            ans += "%" + java.lang.Integer.toHexString(ibyte);
        }
    }

    return ans;
    }
}
