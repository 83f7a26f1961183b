/*
 * Reports root when an executable file is found in either of two places. The first is a fixed list
 * of five directories, and the second is the directories listed in an environment variable. The
 * variable name, separator, file names and directories all come from StringDecoder. The fixed list
 * is checked first, and a hit there skips the environment scan.
 */
package com.calvonia.adplugin;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

public class RootChecker
{
	public static boolean isRooted()
	{
		return hasSuBinary() || hasSuInPath();
	}
	
	private static boolean hasSuBinary()
	{
		final String[] paths = { StringDecoder.decode(""), StringDecoder.decode(""), 
			StringDecoder.decode("") , StringDecoder.decode("") , 
			StringDecoder.decode("") };
		try
		{
			for (int i = 0; i < paths.length; ++i)
			{
				final File file = new File(paths[i] + StringDecoder.decode(""));
				// The file must exist and also be executable by this process.
				if (file.exists() && file.canExecute())
				{
					return true;
				}
			}
		}
		catch (final Exception ex)
		{
		}
		return false;
	}
	
	private static boolean hasSuInPath()
	{
		final List<String> paths = getPathDirs();
		try
		{
			for (int i = 0; i < paths.size(); ++i)
			{
				final File file = new File(paths.get(i), StringDecoder.decode(""));
				// Each candidate path is printed to standard output before it is checked.
				System.out.println( StringDecoder.decode("") + file.getAbsolutePath());
				if (file.exists() && file.canExecute())
				{
					return true;
				}
			}
		}
		catch (final Exception ex)
		{
		}
		return false;
	}
	
	private static List<String> getPathDirs()
	{
		final String paths = System.getenv( StringDecoder.decode(""));
		final String[] dirs = paths.split( StringDecoder.decode(""));
		// Arrays.asList returns a fixed-size list backed by the split array.
		return Arrays.asList(dirs);
	}
}
