package com.salesforce.socialstudio.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Decoding from a file descriptor as a device does it: the descriptor stays open and at its offset,
 * so it can be decoded again (Robolectric's legacy graphics read it to the end and close it). Lets
 * the tests run in legacy graphics, which every platform has.
 */
@Implements(BitmapFactory.class)
public class DeviceBitmapFactory extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts) {
        try {
            // Not closed: closing the stream would close the caller's descriptor.
            FileChannel channel = new FileInputStream(fd).getChannel();
            long start = channel.position();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            ByteBuffer buffer = ByteBuffer.allocate(8192);
            while (channel.read(buffer) > 0) {
                data.write(buffer.array(), 0, buffer.position());
                buffer.clear();
            }
            channel.position(start);
            return BitmapFactory.decodeByteArray(data.toByteArray(), 0, data.size(), opts);
        } catch (IOException e) {
            return null;
        }
    }
}
