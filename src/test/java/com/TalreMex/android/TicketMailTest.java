/*
 * Sells a top-up to reach its ticket dialog, then either saves the ticket as an image or e-mails
 * it. The tests check the saved file, the mail that GreenMail receives, and the error dialogs
 * shown when neither action can work. ticketDialog drives the sale, and openEmailDialog and email
 * press the ticket's mail buttons. The toast shown on opening the mail dialog holds the path of
 * the image just written, which ticketFile turns into a File. GreenMail is reached only by
 * reflection through greenMail, and each received message is copied out as raw bytes and parsed
 * again with this loader's javax.mail.
 */
package com.TalreMex.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Keep or e-mail a ticket. The mail host of MailSender reaches a local GreenMail SMTPS server
 * through stubs/hosts; its certificate is the stand-ins' one that the pom has the app trust. GreenMail runs in
 * its own class loader, since the app holds javax.mail's default session with its authenticator.
 * Conscrypt is off: GreenMail's server sockets need SunJSSE, which then serves the app as well.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TicketMailTest {
	/**
	 * Mailbox and login of the account GreenMail accepts; every mail must come from it.
	 */
	private static final String ACCOUNT = "tickets@talremex.example";
	/**
	 * Held as Object because its class comes from another class loader; it stays null unless
	 * startMailServer ran, which tearDown checks.
	 */
	private Object greenMail;

	@Before
	public void setUp() throws Exception {
		AppHarness.startStandIn();
		AppHarness.device(true);
	}

	@After
	public void tearDown() throws Exception {
		if (greenMail != null) {
			greenMail.getClass().getMethod("stop").invoke(greenMail);
		}
		AppHarness.stopStandIn();
	}

	@Test
	public void emailsEachTicketToItsAddressAndCancelDeletesTheImage() throws Exception {
		startMailServer();
		Activities menu = AppHarness.login(AppHarness.start(), "vendedor", "1234");
		File first = email(menu, ticketDialog(menu, "5512345678"), "ana@example.com");
		File second = email(menu, ticketDialog(menu, "5587654321"), "luis@example.com");

		Dialog emailDialog = openEmailDialog(ticketDialog(menu, "5511112222"));
		// Opening the mail dialog already wrote the image; cancelling must delete it and close the
		// dialog.
		File third = ticketFile(ShadowToast.getTextOfLatestToast());
		assertTrue(third.exists());
		emailDialog.findViewById(R.id.btnMailCancel).performClick();
		assertFalse(third.exists());
		assertFalse(emailDialog.isShowing());

		// Only the two sent mails arrive, because the cancelled one sent nothing.
		Object[] received = (Object[]) greenMail.getClass().getMethod("getReceivedMessages").invoke(greenMail);
		assertEquals(2, received.length);
		String[] to = { "ana@example.com", "luis@example.com" };
		File[] files = { first, second };
		for (int i = 0; i < 2; i++) {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			// GreenMail's message belongs to its own loader, so it is written out as raw MIME
			// bytes and parsed into a MimeMessage of this loader.
			received[i].getClass().getMethod("writeTo", OutputStream.class).invoke(received[i], raw);
			MimeMessage message = new MimeMessage(Session.getInstance(new Properties()),
					new ByteArrayInputStream(raw.toByteArray()));
			assertArrayEquals(new InternetAddress[] { new InternetAddress(to[i]) }, message.getAllRecipients());
			assertEquals(ACCOUNT, ((InternetAddress) message.getFrom()[0]).getAddress());
			assertEquals("Su ticket de TalreMex", message.getSubject());
			Multipart parts = (Multipart) message.getContent();
			Part image = parts.getBodyPart(0);
			// The attachment's file name is the image's full path, and the image is gone once the
			// mail is sent.
			assertEquals(files[i].getPath(), image.getFileName());
			assertTrue(image.isMimeType("image/png"));
			assertEquals(320, ImageIO.read(image.getInputStream()).getWidth());
			assertEquals("Le enviamos el ticket de su operación. Gracias por su preferencia.",
					parts.getBodyPart(1).getContent());
			assertFalse(files[i].exists());
		}
	}

	@Test
	public void savesTheTicketAsAPngWhoseHeightFollowsItsLines() throws Exception {
		Activities menu = AppHarness.login(AppHarness.start(), "vendedor", "1234");
		Dialog ticket = ticketDialog(menu, "5512345678");
		String text = ((TextView) ticket.findViewById(R.id.txtTicket)).getText().toString();
		ticket.findViewById(R.id.btnSaveTicket).performClick();

		File file = ticketFile(ShadowToast.getTextOfLatestToast());
		// The name carries the folio read from the ticket text; a ticket with "Folio: 100006"
		// gives Ticket_TAE_100006.png.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Ticket_TAE_" + folio(text) + ".png"), file);
		// The first four bytes must be the PNG signature.
		assertEquals("\u0089PNG", new String(Files.readAllBytes(file.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
		BufferedImage image = ImageIO.read(file);
		assertEquals(320, image.getWidth());
		// five blank lines on top, the ticket's lines, one more line: 20 px each
		String[] lines = text.split("\n");
		// A ticket of 10 lines, for instance, gives (5 + 10 + 1) * 20 = 320 px.
		assertEquals((5 + lines.length + 1) * 20, image.getHeight());
		// drawn as a new TextView lays it out: nothing in the five blank lines, each ticket line below
		int lineHeight = new TextView(menu).getLineHeight();
		// Rows are measured here with the line height of a plain TextView.
		assertFalse(hasDarkPixel(image, 0, 5 * lineHeight));
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], hasDarkPixel(image, (5 + i) * lineHeight, (6 + i) * lineHeight));
		}
		assertFalse(ticket.isShowing());
	}

	@Test
	public void aTicketThatCannotBeMailedOrSavedSaysWhy() {
		Activities menu = AppHarness.login(AppHarness.start(), "vendedor", "1234");
		// Cleared first, so the dialog checked below is the one this failure opened.
		NetworkUtils.alertDialog = null;
		email(menu, ticketDialog(menu, "5512345678"), "ana@example.com"); // no mail server runs
		// With no mail server listening the send fails, and an Error dialog reports it.
		assertEquals("Error", shadowOf(NetworkUtils.alertDialog).getTitle().toString());
		assertTrue(NetworkUtils.alertDialog.isShowing());

		Dialog ticket = ticketDialog(menu, "5587654321");
		File storage = Environment.getExternalStorageDirectory();
		// The files go first because a directory must be empty to be deleted; once the storage
		// directory is gone, saving fails.
		for (File file : storage.listFiles()) {
			file.delete();
		}
		assertTrue(storage.delete());
		NetworkUtils.alertDialog = null;
		ticket.findViewById(R.id.btnSaveTicket).performClick();
		assertEquals("Error", shadowOf(NetworkUtils.alertDialog).getTitle().toString());
		assertTrue(NetworkUtils.alertDialog.isShowing());
	}

	private static boolean hasDarkPixel(BufferedImage image, int fromRow, int toRow) {
		// Rows run from fromRow up to toRow, excluding toRow.
		for (int y = fromRow; y < toRow; y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// Only the green channel is read; a value below 128 counts as dark.
				if ((image.getRGB(x, y) >> 8 & 0xff) < 128) {
					return true;
				}
			}
		}
		return false;
	}

	/** Sells a Telcel top-up from the menu and presses "view ticket" in the result dialog. */
	private static Dialog ticketDialog(Activities menu, String phone) {
		View root = menu.getWindow().getDecorView();
		// Position 1 in both spinners selects the first brand and then, past the amount label, its
		// first amount.
		AppHarness.click(root, R.id.DroidTaeBtn);
		((Spinner) menu.findViewById(R.id.DroidTaeProductsSpn)).setSelection(1);
		// Waits once before picking an amount, since the amount list depends on the chosen
		// product.
		AppHarness.waitFor(() -> true);
		((Spinner) menu.findViewById(R.id.DroidTaeValuesSpn)).setSelection(1);
		AppHarness.type(root, R.id.DroidTaePhoneEtx, phone);
		AppHarness.type(root, R.id.DroidTaePhoneCEtx, phone);
		AppHarness.click(root, R.id.DroidTaeSndBtn);
		// resultDialog is set when the sale ends; its btnAction then opens the ticket.
		AppHarness.waitFor(() -> menu.resultDialog != null && menu.resultDialog.isShowing());
		menu.resultDialog.findViewById(R.id.btnAction).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static Dialog openEmailDialog(Dialog ticket) {
		ticket.findViewById(R.id.btnSendMail).performClick();
		// Opening the mail dialog closes the ticket.
		assertFalse(ticket.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** E-mails the ticket to the address and waits for the send; returns the image it attached. */
	private static File email(Activities menu, Dialog ticket, String address) {
		Dialog emailDialog = openEmailDialog(ticket);
		// The latest toast holds the path of the image just written.
		File image = ticketFile(ShadowToast.getTextOfLatestToast());
		assertTrue(image.exists());
		AppHarness.type(emailDialog.getWindow().getDecorView(), R.id.txtToEmail, address);
		emailDialog.findViewById(R.id.btnMailOk).performClick();
		MenuBarActivity activity = menu;
		// The wait ends once the progress dialog shown during the send has closed.
		AppHarness.waitFor(() -> !activity.progressDialog.isShowing());
		return image;
	}

	private static File ticketFile(CharSequence toast) {
		return new File(toast.toString());
	}

	private static String folio(String ticket) {
		// (?s) lets .* cross line breaks, so the whole text is replaced by the digits after
		// "Folio: "; "...\nFolio: 100006\n..." gives "100006".
		return ticket.replaceAll("(?s).*Folio: (\\d+).*", "$1");
	}

	/**
	 * GreenMail on 127.0.0.1:465 with the configured account, loaded apart from the app's javax.mail;
	 * it serves the stand-ins' certificate (greenmail.tls.keystore.file), which the app trusts.
	 */
	private void startMailServer() throws Exception {
		URL[] classPath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
				.map(path -> {
					try {
						return new File(path).toURI().toURL();
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}).toArray(URL[]::new);
		// With the platform loader as parent, the class path is loaded anew here, so GreenMail
		// gets its own javax.mail rather than the app's default session.
		ClassLoader loader = new URLClassLoader(classPath, ClassLoader.getPlatformClassLoader());
		Class<?> setup = loader.loadClass("com.icegreen.greenmail.util.ServerSetup");
		Class<?> server = loader.loadClass("com.icegreen.greenmail.util.GreenMail");
		greenMail = server.getConstructor(setup)
				.newInstance(setup.getConstructor(int.class, String.class, String.class).newInstance(465, "127.0.0.1", "smtps"));
		// The account's address serves as both its e-mail and its login.
		server.getMethod("setUser", String.class, String.class, String.class).invoke(greenMail, ACCOUNT, ACCOUNT, "secreto");
		server.getMethod("start").invoke(greenMail);
	}
}
