/*
 * Converts objects to and from Java serialization bytes entirely in memory, using object streams
 * over byte arrays. serialize needs every object in the graph to be Serializable and throws
 * otherwise. deserialize returns a plain Object, so callers cast it to the type they saved.
 */
package com.salesforce.socialstudio.core.storage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

/**
 * This Class provides serialization and deserialization of Java Objects
 * 
 */
public class Serializer {

    public static byte[] serialize(Object object) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutput objectOutput = new ObjectOutputStream(byteArrayOutputStream);
        objectOutput.writeObject(object);
        return byteArrayOutputStream.toByteArray();
    }

    public static Object deserialize(byte[] serializedObjectBytes) throws IOException, ClassNotFoundException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serializedObjectBytes);
        ObjectInput objectInput = new ObjectInputStream(byteArrayInputStream);
        // Throws ClassNotFoundException if the bytes name a class that is not on the classpath.
        return objectInput.readObject();
    }

}
