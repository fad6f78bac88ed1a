/*
 * Declares one public static field that holds an instance of its own class.
 */
package com.amazonaws.services.simpleemail.model.transform;

public class MessageTagStaxMarshaller {
    public static MessageTagStaxMarshaller a;
}
