/*
 * Tests the VelnoTia component's file blocks against a scratch folder that is rebuilt before every
 * test. The blocks under test list folders with Explorer and ExplorerX, remove, make, move and
 * copy files and folders, and run a command. Each test gets a new component whose screen records
 * every dispatched event as its name and first argument, so the order of events can be asserted
 * along with the returned strings. The expected strings are exact, so any change in separators,
 * trailing commas or message wording fails these tests.
 */
package com.VelnoTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Run by both parts, each against its own VelnoTia, with stubs/bin (the phone's ls) first on PATH.
public class VelnoTiaTest {
	/**
	 * JUnit makes a new folder before each test and deletes it afterwards, so no test sees
	 * another's files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * A new list for every test, because JUnit 4 creates a new test instance for each test method.
	 */
	private final List<String> events = new ArrayList<>();
	private VelnoTia component;
	// <tmp>/d/, holding a.txt ("hello") and sub/b.txt ("b").
	private String d;

	@Before
	public void setUp() throws IOException {
		component = new VelnoTia(new Form() {
			@Override
			public void dispatchEvent(Component source, String eventName, Object... args) {
				// Keeps only the first argument, which is the path in every event these tests
				// expect.
				events.add(eventName + " " + args[0]);
			}
		});
		// The trailing slash matters, because the expected paths below append names straight onto
		// d.
		d = tmp.newFolder("d").getPath() + "/";
		new File(d, "sub").mkdir();
		// Five bytes, which ExplorerX must report as the size of a.txt.
		Files.write(new File(d, "a.txt").toPath(), "hello".getBytes());
		Files.write(new File(d, "sub/b.txt").toPath(), "b".getBytes());
	}

	private String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	/**
	 * Explorer remembers its folder between calls, so a relative name such as sub/ is taken from
	 * the last listing. Naming a file returns that listing unchanged and fires GotPath with the
	 * file's full path. A listing gives the parent, then the current folder, then the entries, for
	 * example <tmp>/,<tmp>/d/, a.txt, sub/,
	 */
	@Test
	public void explorerListsAFolderThenASubfolderThenSelectsAFile() {
		// Each name keeps the space that stands before it in the phone's ls line.
		assertEquals(tmp.getRoot().getPath() + "/," + d + ", a.txt, sub/,", component.Explorer(d));
		String sub = component.Explorer("sub/");
		assertEquals(d + "," + d + "sub/, b.txt,", sub);
		assertEquals(sub, component.Explorer("b.txt"));
		// GotPath fires once per call, in call order.
		assertEquals(Arrays.asList("GotPath " + d, "GotPath " + d + "sub/", "GotPath " + d + "sub/b.txt"), events);
	}

	@Test
	public void explorerXGivesFoldersAndFilesWithSizeDateAndTime() {
		// Date and time as yyyy-MM-dd|HH:mm, followed by the closing comma of the row.
		String when = "\\d{4}-\\d\\d-\\d\\d\\|\\d\\d:\\d\\d,";
		// split drops trailing empty strings, so a final newline would add no row.
		String[] rows = component.ExplorerX(d).split("\n");
		// Only the two entries, with no parent or current-folder rows as Explorer gives.
		assertEquals(2, rows.length);
		// Fields separated by |: F or D, the name with its leading space, the size in bytes or -
		// for a folder, then the date and time.
		assertTrue(rows[0], rows[0].matches("F\\| a\\.txt\\|5\\|" + when));
		assertTrue(rows[1], rows[1].matches("D\\| sub/\\|-\\|" + when));
	}

	@Test
	public void removeFileRemovesAFileAndRefusesAFolder() {
		assertEquals("This is a directory, it has not been removed.", component.RemoveFile(d + "sub/"));
		// The refusal must delete nothing, as the surviving b.txt shows.
		assertTrue(new File(d, "sub/b.txt").exists());
		assertEquals("File removed.", component.RemoveFile(d + "a.txt"));
		assertFalse(new File(d, "a.txt").exists());
	}

	@Test
	public void removeDirRemovesAFolderWithItsContentAndRefusesAFile() {
		assertEquals("This is a file, it has not been removed.", component.RemoveDir(d + "a.txt"));
		assertTrue(new File(d, "a.txt").exists());
		// The removal is recursive, since sub still holds b.txt.
		assertEquals("Directory removed.", component.RemoveDir(d + "sub/"));
		assertFalse(new File(d, "sub").exists());
	}

	@Test
	public void makeDirQuotesTheName() {
		assertEquals("Created Directory.", component.MakeDir(d + "it's new"));
		// The apostrophe must stay part of one folder name.
		assertTrue(new File(d, "it's new").isDirectory());
	}

	@Test
	public void moveRenamesAFile() throws IOException {
		assertEquals("Renamed or moved.", component.Move(d + "a.txt", d + "c.txt"));
		assertFalse(new File(d, "a.txt").exists());
		// The contents are checked as well, so the move must keep the data.
		assertEquals("hello", read(d + "c.txt"));
	}

	@Test
	public void copyCopiesAFileAndAFolderWithItsContent() throws IOException {
		assertEquals("Copied.", component.Copy(d + "a.txt", d + "c.txt"));
		// sub2/ does not exist beforehand, and its content is checked below.
		assertEquals("Copied.", component.Copy(d + "sub/", d + "sub2/"));
		assertEquals("hello", read(d + "c.txt"));
		assertEquals("b", read(d + "sub2/b.txt"));
	}

	@Test
	public void runReturnsOnlyStandardOutput() {
		// The line written to standard error is dropped, while both echo lines keep their order
		// and newlines.
		assertEquals("one\ntwo\n", component.Run("echo one; echo error >&2; echo two"));
	}
}
