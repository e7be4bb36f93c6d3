package common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import common.exceptions.SilverError;
import common.exceptions.SilverExit;

/**
 * The IO world token. Actions take the token and return the next one (or an IOVal pairing it
 * with a result); demanding the token sequences the actions.
 */
public final class IOToken implements Typed {

	public static final IOToken singleton = new IOToken();

	private IOToken() {
	}

	@Override
	public TypeRep getType() {
		return new BaseTypeRep("core:IO");
	}

	/**
	 * An IOVal of this token and a value (a core:IOVal).
	 */
	public <T> T wrap(final Object value) {
		return Reflection.construct("core:ioval", new Object[] { this, value });
	}

	// ---- Output ----

	public IOToken print(final StringCatter s) {
		System.out.print(s.toString());
		System.out.flush();
		return this;
	}

	public IOToken eprint(final StringCatter s) {
		System.err.print(s.toString());
		System.err.flush();
		return this;
	}

	public IOToken exit(final int code) {
		throw new SilverExit(code);
	}

	// ---- Files ----

	public IOToken writeFile(final StringCatter file, final StringCatter contents) {
		writeOrAppend(file, contents, false);
		return this;
	}

	public IOToken appendFile(final StringCatter file, final StringCatter contents) {
		writeOrAppend(file, contents, true);
		return this;
	}

	private static void writeOrAppend(final StringCatter file, final StringCatter contents, final boolean append) {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file.toString(), append), StandardCharsets.UTF_8)) {
			w.write(contents.toString());
		} catch (final IOException e) {
			throw new SilverError("Error writing file " + file + ": " + e.getMessage(), e);
		}
	}

	public <T> T readFile(final StringCatter file) {
		try {
			return wrap(new StringCatter(new String(Files.readAllBytes(new File(file.toString()).toPath()), StandardCharsets.UTF_8)));
		} catch (final IOException e) {
			throw new SilverError("Error reading file " + file + ": " + e.getMessage(), e);
		}
	}

	public <T> T isFile(final StringCatter path) {
		return wrap(new File(path.toString()).isFile());
	}

	public <T> T isDirectory(final StringCatter path) {
		return wrap(new File(path.toString()).isDirectory());
	}

	/**
	 * The last-modified time in seconds, or -1 if the file does not exist.
	 */
	public <T> T fileTime(final StringCatter path) {
		final File f = new File(path.toString());
		return wrap(f.exists() ? (int) (f.lastModified() / 1000) : -1);
	}

	/**
	 * The names of the entries of a directory, sorted (empty if it is not a directory).
	 */
	public <T> T listContents(final StringCatter dir) {
		final String[] names = new File(dir.toString()).list();
		final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
		if (names != null) {
			java.util.Arrays.sort(names);
			for (final String n : names) {
				result.add(new StringCatter(n));
			}
		}
		return wrap(ConsCell.fromList(result));
	}

	public <T> T mkdir(final StringCatter path) {
		return wrap(new File(path.toString()).mkdirs());
	}

	public <T> T deleteFile(final StringCatter path) {
		return wrap(new File(path.toString()).delete());
	}

	/**
	 * Deletes each file of the list; true if all were deleted.
	 */
	public <T> T deleteFiles(final ConsCell files) {
		boolean ok = true;
		for (ConsCell c = files; !c.nil(); c = c.tail()) {
			ok &= new File(c.head().toString()).delete();
		}
		return wrap(ok);
	}

	/**
	 * Deletes the plain files directly in a directory (not its subdirectories); true if all were
	 * deleted.
	 */
	public <T> T deleteDirFiles(final StringCatter dir) {
		final File[] files = new File(dir.toString()).listFiles();
		boolean ok = files != null;
		if (files != null) {
			for (final File f : files) {
				if (f.isFile()) {
					ok &= f.delete();
				}
			}
		}
		return wrap(ok);
	}

	/**
	 * Deletes a directory and everything under it.
	 */
	public IOToken deleteTree(final StringCatter dir) {
		deleteRecursively(new File(dir.toString()));
		return this;
	}

	private static void deleteRecursively(final File f) {
		if (f.isDirectory() && !Files.isSymbolicLink(f.toPath())) {
			final File[] files = f.listFiles();
			if (files != null) {
				for (final File c : files) {
					deleteRecursively(c);
				}
			}
		}
		f.delete();
	}

	// ---- Environment ----

	public <T> T cwd() {
		return wrap(new StringCatter(System.getProperty("user.dir")));
	}

	/**
	 * The value of an environment variable, or the empty string if it is not set.
	 */
	public <T> T envVar(final StringCatter name) {
		final String v = System.getenv(name.toString());
		return wrap(new StringCatter(v == null ? "" : v));
	}

	/**
	 * Runs a shell command, its output going to this program's; the result is its exit code.
	 */
	public <T> T system(final StringCatter command) {
		try {
			final ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", command.toString());
			pb.inheritIO();
			return wrap(pb.start().waitFor());
		} catch (final IOException e) {
			throw new SilverError("Error running " + command + ": " + e.getMessage(), e);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new SilverError("Interrupted running " + command, e);
		}
	}

	/**
	 * Reads a line from standard input (without its end of line; empty at end of input).
	 */
	public <T> T readLineStdin() {
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int c;
			while ((c = System.in.read()) != -1 && c != '\n') {
				bytes.write(c);
			}
			return wrap(new StringCatter(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
		} catch (final IOException e) {
			throw new SilverError("Error reading standard input: " + e.getMessage(), e);
		}
	}

	@Override
	public String toString() {
		return "IO";
	}
}
