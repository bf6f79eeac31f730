package com.google.android.gms.plus;

import static com.google.android.gms.plus.PlusOneDummyView$a.*;
import static org.junit.Assert.*;

import android.os.Parcel;

import app.bpjs.mobile.models.Field;
import app.bpjs.mobile.models.MyException;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DateFormatPattern;
import unnamed.DateOperation;
import unnamed.ParcelException;
import unnamed.PathCommand;
import unnamed.ScoredShingle;

/** The helper library PlusOneDummyView$a, one test per purpose. */
@RunWith(RobolectricTestRunner.class)
public class HelperLibraryTest {

	@Test
	public void safeParcelFieldsReadBackAndBadHeadersThrow() {
		Parcel p = Parcel.obtain();
		int start = beginVariableField(p, 20293);
		writeInt(p, 2, 7);
		writeString(p, 3, "abc");
		writeInteger(p, 4, (Integer) null);
		endVariableField(p, start);
		p.setDataPosition(0);
		int end = readObjectHeader(p);
		assertEquals(7, readInt(p, p.readInt()));
		assertEquals("abc", readString(p, p.readInt()));
		assertEquals(end, p.dataPosition());
		p.setDataPosition(8);
		try {
			readLong(p, p.readInt());
			fail();
		} catch (ParcelException expected) {
		}
		p.setDataPosition(0);
		p.writeInt(20292);
		p.setDataPosition(0);
		try {
			readObjectHeader(p);
			fail();
		} catch (ParcelException e) {
			assertTrue(e.getMessage().startsWith("Expected object header. Got 0x4f44"));
		}
	}

	@Test
	public void tokensAreWordsAndWinnowingKeepsLargestDistinctShingles() {
		String[] words = tokenize("It's 2 cats, 日本 go");
		assertArrayEquals(new String[] {"It", "s", "2", "cats", "日", "本", "go"}, words);
		PriorityQueue<ScoredShingle> all = new PriorityQueue<>(), top = new PriorityQueue<>(),
				second = new PriorityQueue<>();
		winnowShingles(words, 5, 6, all);
		winnowShingles(words, 1, 6, top);
		winnowShingles(Arrays.copyOfRange(words, 1, 7), 5, 6, second);
		assertEquals(2, all.size());
		assertTrue(all.contains(second.peek()));
		assertEquals("s 2 cats 日 本 go", second.peek().shingle);
		assertEquals(Math.max(all.poll().hash, all.poll().hash), top.peek().hash);
		PriorityQueue<ScoredShingle> repeated = new PriorityQueue<>();
		winnowShingles(tokenize("a b a b a b a b"), 9, 6, repeated);
		assertEquals(2, repeated.size());
	}

	@Test
	public void pathDataSplitsAtLettersAndNumbersAtSeparators() {
		PathCommand[] c = parsePath("M10,20L30 40");
		assertEquals('L', c[1].type);
		assertArrayEquals(new float[] {30, 40}, c[1].params, 0);
		assertArrayEquals(new float[] {1.5f, .5f, -2e-3f}, parsePath("M1.5.5-2e-3")[0].params, 0);
		c = parsePath("M1z");
		assertEquals(2, c.length);
		assertEquals('z', c[1].type);
		assertEquals(0, c[1].params.length);
	}

	@Test
	public void cacheEntryAndCharsetFollowHeaders() {
		Map<String, String> h = new HashMap<>();
		h.put("Cache-Control", "max-age=60, stale-while-revalidate=30");
		long now = System.currentTimeMillis();
		Cache.Entry entry = parseCacheHeaders(new NetworkResponse(new byte[0], h));
		assertTrue(entry.softTtl - now >= 60000 && entry.softTtl - now < 70000);
		assertEquals(30000, entry.ttl - entry.softTtl);
		h.put("Cache-Control", "public, no-store");
		assertNull(parseCacheHeaders(new NetworkResponse(new byte[0], h)));
		h.remove("Cache-Control");
		h.put("Date", "Thu, 01 Jan 2015 00:00:00 GMT");
		h.put("Expires", "Thu, 01 Jan 2015 00:10:00 GMT");
		entry = parseCacheHeaders(new NetworkResponse(new byte[0], h));
		assertTrue(entry.softTtl - now >= 600000 && entry.softTtl - now < 610000);
		assertEquals(entry.softTtl, entry.ttl);
		h.put("Content-Type", "text/html; charset=UTF-8");
		assertEquals("UTF-8", parseCharset(h));
		h.put("Content-Type", "text/html");
		assertEquals("ISO-8859-1", parseCharset(h));
	}

	public static class Msg extends MessageNano {
		public int id = 300;
		public String userName = "a\"b";
		public byte[] raw = {65, 10};
		public int[] codes = {1, 2};
		public int cachedSize, x_;
		public Msg child;

		@Override
		public void writeTo(CodedOutputByteBufferNano out) throws IOException {
			out.writeTag(1, 0);
			out.writeRawVarint32(id);
		}

		@Override
		protected int computeSerializedSize() {
			return CodedOutputByteBufferNano.computeTagSize(1) + CodedOutputByteBufferNano.computeRawVarint32Size(id);
		}

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano in) {
			return this;
		}
	}

	@Test
	public void protoDumpsAsTextAndWritesExtensionFields() throws Exception {
		Msg m = new Msg();
		m.child = new Msg();
		String text = protoToString(m);
		assertTrue(text.contains("user_name: \"a\\u0022b\"\nraw: \"A\\012\"\ncodes: 1\ncodes: 2\n"));
		assertTrue(text.contains("child <\n  id: 300\n") && text.endsWith("  codes: 2\n>\n"));
		assertFalse(text.contains("cached") || text.contains("x_"));
		java.lang.reflect.Constructor<PlusOneDummyView$a> k = PlusOneDummyView$a.class.getDeclaredConstructor();
		k.setAccessible(true);
		PlusOneDummyView$a<?, ?> field = k.newInstance();
		assertArrayEquals(new byte[] {0x12, 3, 8, (byte) 0xAC, 2}, write(field, 11, 0x12, m));
		assertEquals(5, field.computeSerializedSize(m));
		assertArrayEquals(new byte[] {0x13, 8, (byte) 0xAC, 2, 0x14}, write(field, 10, 0x13, m));
		assertEquals(5, field.computeSerializedSize(m));
	}

	private static byte[] write(PlusOneDummyView$a<?, ?> field, int type, int tag, Msg m) throws Exception {
		for (String name : new String[] {"type", "tag"}) {
			java.lang.reflect.Field f = PlusOneDummyView$a.class.getDeclaredField(name);
			f.setAccessible(true);
			f.setInt(field, name.equals("type") ? type : tag);
		}
		byte[] buffer = new byte[16];
		CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
		field.writeTo(m, out);
		return Arrays.copyOf(buffer, out.position());
	}

	@Test
	public void streamCopyClosesOutputOnlyWhenAsked() throws IOException {
		final boolean[] closed = {false};
		ByteArrayOutputStream out = new ByteArrayOutputStream() {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		assertEquals(3, copyStream(new java.io.ByteArrayInputStream(new byte[] {1, 2, 3}), out, false));
		assertFalse(closed[0]);
		copyStream(new java.io.ByteArrayInputStream(new byte[0]), out, true);
		assertTrue(closed[0]);
	}

	@Test
	public void currencyAndNumbersUseDotGroupingAndCommaDecimals() {
		assertEquals("Rp. 1.234.567,89", formatCurrency(1234567.891));
		assertEquals("-Rp. 75.000,50", formatCurrency(-75000.5));
		assertEquals("1.234,5", formatNumber(1234.5f));
	}

	@Test
	public void datesFormatParseAndShift() {
		Date d = parseDate("31-01-2020 14:07:09", DateFormatPattern.IND_DATE_TIME);
		assertEquals("31-01-2020 14:07:09", formatDate(d, DateFormatPattern.IND_DATE_TIME));
		assertEquals("29-02-2020", formatDate(shiftDate(d, DateOperation.AddMonth, 1), DateFormatPattern.IND_DATE));
		assertEquals("28-01-2020", formatDate(shiftDate(d, DateOperation.MinDate, 3), DateFormatPattern.IND_DATE));
		assertEquals("31-01-2021", formatDate(shiftDate(d, DateOperation.AddYear, 1), DateFormatPattern.IND_DATE));
		try {
			parseDate("31/01/2020", DateFormatPattern.IND_DATE);
			fail();
		} catch (Exception e) {
			assertTrue(e instanceof ParseException);
		}
	}

	@Test
	public void envelopeUnwrapsAndErrorsBecomeTexts() throws MyException {
		String ok = "{\"metaData\":{\"code\":200,\"message\":\"OK\"},\"response\":{\"field\":\"email\",\"message\":\"a@b.c\"}}";
		assertEquals("a@b.c", parseObject(ok, Field.class).getMessage());
		try {
			parseObject("{\"metaData\":{\"code\":412},\"response\":[{\"field\":\"nik\",\"message\":\"salah\"}]}", Field.class);
			fail();
		} catch (MyException e) {
			assertEquals("nik salah", e.getMessage());
		}
		assertEquals("email : terdaftar",
				errorMessage(new MyException(412, "{\"response\":[{\"field\":\"email\",\"message\":\"terdaftar\"}]}")));
		assertEquals("Anda Gagal Login, silahkan coba kembali.", errorMessage(new MyException(401, "")));
		assertEquals(" cause x", errorMessage(new MyException(500, "{\"metaData\":{\"message\":\"Error: cause x\"}}")));
		assertEquals("down", errorMessage(new MyException(500, "down")));
	}

	@Test
	public void requestQueueIsStartedAndCarriesRequests() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
		server.createContext("/", x -> {
			x.sendResponseHeaders(200, 4);
			x.getResponseBody().write("pong".getBytes());
			x.close();
		});
		server.start();
		String[] got = new String[1];
		RequestQueue queue = newRequestQueue(RuntimeEnvironment.getApplication());
		queue.add(new StringRequest("http://localhost:" + server.getAddress().getPort() + "/", r -> got[0] = r, null));
		for (int i = 0; got[0] == null && i < 100; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(100);
		}
		queue.stop();
		server.stop(0);
		assertEquals("pong", got[0]);
	}
}
