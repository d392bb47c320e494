package com.fr.json;

/**
 * Stand-in for the host's JSON object: org.json's.
 */
public class JSONObject extends org.json.JSONObject {
}
