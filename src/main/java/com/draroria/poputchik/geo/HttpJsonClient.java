/*
 * Sends a POST to the given URL, reads the whole response body and parses it as a JSON object.
 * Each stage catches and logs its own errors, so failures reach the caller only as a null return
 * when the body is not a JSON object.
 */
package com.draroria.poputchik.geo;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {
    public static JSONObject fetchJson(String url) {
        InputStream is = null;
        String result = "";
        
        // http post
        try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url);
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
        } catch (Exception e) {
                Log.e("log_tag", "Error in http connection "+e.toString());
        }
        
         //convert response to string
        try{
                // If the request failed, is is still null and creating the reader throws. That
                // leaves result empty, so the parse below fails and null is returned. Each line is
                // decoded as ISO-8859-1 and gets a trailing newline.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                }
                result=sb.toString();
        }catch(Exception e){
                Log.e("log_tag", "Error converting result "+e.toString());
        }finally{
                try{
                        if (is != null) is.close();
                }catch(Exception e){
                }
        }
        
        JSONObject json = null;
        
        //try parse the string to a JSON object
        try{
                json = new JSONObject(result);
        }catch(JSONException e){
                Log.e("log_tag", "Error parsing data "+e.toString());
        }
        
        return json;
    }
}
