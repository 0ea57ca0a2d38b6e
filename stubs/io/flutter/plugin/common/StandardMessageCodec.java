// Stand-in for the Flutter embedding's StandardMessageCodec (the Flutter embedding is not served here):
// Flutter's little-endian tagged format for null, booleans, integers (read back as Long), doubles,
// strings, lists and maps; other tags go to readValueOfType.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
  private static final byte NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 6, STRING = 7, LIST = 12, MAP = 13;

  @Override
  public ByteBuffer encodeMessage(Object message) {
    if (message == null) return null;
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    writeValue(stream, message);
    return ByteBuffer.wrap(stream.toByteArray());
  }

  @Override
  public Object decodeMessage(ByteBuffer message) {
    if (message == null) return null;
    message.order(ByteOrder.LITTLE_ENDIAN);
    Object value = readValue(message);
    if (message.hasRemaining()) throw new IllegalArgumentException("Message corrupted");
    return value;
  }

  private static void writeLE(ByteArrayOutputStream stream, long value, int bytes) {
    for (int i = 0; i < bytes; i++) stream.write((int) (value >>> (8 * i)));
  }

  private static void writeSize(ByteArrayOutputStream stream, int value) {
    if (value < 254) {
      stream.write(value);
    } else if (value <= 0xffff) {
      stream.write(254);
      writeLE(stream, value, 2);
    } else {
      stream.write(255);
      writeLE(stream, value, 4);
    }
  }

  protected void writeValue(ByteArrayOutputStream stream, Object value) {
    if (value == null || value instanceof Boolean) {
      stream.write(value == null ? NULL : (Boolean) value ? TRUE : FALSE);
    } else if (value instanceof Integer) {
      stream.write(INT);
      writeLE(stream, (Integer) value, 4);
    } else if (value instanceof Long) {
      stream.write(LONG);
      writeLE(stream, (Long) value, 8);
    } else if (value instanceof Double) {
      // Flutter's codec pads to an 8-byte boundary before a double and also takes Float here; this
      // stub adds no padding, so its bytes differ from Flutter's, and it rejects Float.
      stream.write(DOUBLE);
      writeLE(stream, Double.doubleToLongBits((Double) value), 8);
    } else if (value instanceof String) {
      byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
      stream.write(STRING);
      writeSize(stream, bytes.length);
      stream.write(bytes, 0, bytes.length);
    } else if (value instanceof List) {
      stream.write(LIST);
      writeSize(stream, ((List<?>) value).size());
      for (Object o : (List<?>) value) writeValue(stream, o);
    } else if (value instanceof Map) {
      stream.write(MAP);
      writeSize(stream, ((Map<?, ?>) value).size());
      for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
        writeValue(stream, e.getKey());
        writeValue(stream, e.getValue());
      }
    } else {
      throw new IllegalArgumentException("Unsupported value: " + value);
    }
  }

  private static int readSize(ByteBuffer buffer) {
    int value = buffer.get() & 0xff;
    return value < 254 ? value : value == 254 ? buffer.getChar() : buffer.getInt();
  }

  protected final Object readValue(ByteBuffer buffer) {
    if (!buffer.hasRemaining()) throw new IllegalArgumentException("Message corrupted");
    return readValueOfType(buffer.get(), buffer);
  }

  protected Object readValueOfType(byte type, ByteBuffer buffer) {
    switch (type) {
      case NULL: return null;
      case TRUE: return true;
      case FALSE: return false;
      // Flutter's codec returns this tag as an Integer, not a Long.
      case INT: return (long) buffer.getInt();
      case LONG: return buffer.getLong();
      case DOUBLE: return buffer.getDouble();
      case STRING: {
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
      }
      case LIST: {
        int size = readSize(buffer);
        List<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(readValue(buffer));
        return list;
      }
      case MAP: {
        int size = readSize(buffer);
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < size; i++) map.put(readValue(buffer), readValue(buffer));
        return map;
      }
      default: throw new IllegalArgumentException("Message corrupted");
    }
  }
}
