package com.VelnoTia;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

@DesignerComponent(version = VelnoTia.VERSION,
		description = "Explorer files and directories. Sample Developer - sampledev.example ",
		iconName = "http://sampledev.example/explorador.png",
		category = ComponentCategory.EXTENSION,
		nonVisible = true)

@SimpleObject(external = true)
@UsesPermissions(permissionNames = "android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_EXTERNAL_STORAGE")


public class VelnoTia extends AndroidNonvisibleComponent implements Component {
	public static final String DEFAULT_PATH = "/mnt/sdcard/"; // Default Path
	public static final int VERSION = 1;
	// Starting Directory
	private String path = "";
	/**
	 * Explorer navigates from this field, which the Path property sets.
	 */
	private String directorioactual= DEFAULT_PATH;
	private String respuesta = ",";
	private  ComponentContainer container; // for getting the context
	
	public VelnoTia(ComponentContainer container) {
		super(container.$form());
		this.container = container;
		Path(DEFAULT_PATH);		 
	}
	
	/**
	 * Path to be Explorered
	 */

	@SimpleProperty(
		    category = PropertyCategory.BEHAVIOR)
	public String Path() {
		return path;
	}

	@DesignerProperty(defaultValue = DEFAULT_PATH,
			editorType = "string")
	@SimpleProperty(
			description = "Initial Path. ")
	public void Path(String nuevoPath) {
		path = nuevoPath;
		directorioactual = nuevoPath;
	}

	@SimpleFunction(
			description = "Explorer files and directories.")
	public String Explorer(String selection) {
		// complentamos path si no se introduce "/" o una carpeta.
		String respuesta;
		// A selection ending in "/" is appended to the current directory, and one starting with
		// "/" replaces it. When both hold, the replace runs last and wins. Any other selection is
		// taken as a file name.
		if(selection.endsWith("/")|| selection.startsWith("/")) {
			if (selection.endsWith("/"))directorioactual=directorioactual+selection;
			if (selection.startsWith("/"))directorioactual=selection;
			String comando="ls -al "+quote(directorioactual);
			String[] ejecuta={"sh","-c",comando};
			// Variables
			char d='d';
			char g='-';
			StringBuilder output = new StringBuilder();
			// Loop
			try {
				Process p = Runtime.getRuntime().exec(ejecuta);
				BufferedReader reader=new BufferedReader(new InputStreamReader(p.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					String nombres;
		
					// Split after the time column to get the name
					String[] parts = line.split("\\:..");
					// The first character of an ls line gives the entry type: 'd' and '-' are
					// handled here, and every other type falls to the last branch.
					if(line.charAt(0) ==d) {
						nombres=parts[1]+"/"+",";
					}
					else if(line.charAt(0)==g) {
						nombres=parts[1]+",";
					}
					else
					{
						// Cuts the " ->" target off a link entry and lists the remaining name with
						// a trailing slash, like a directory.
						String[] izquierda = parts[1].split("\\ ->"); // al sernecesario hay que ponerle una barra invertida
						nombres=izquierda[0]+"/"+",";
					}
					output.append(nombres);
				}
				p.destroy();
			} catch (Exception e) {
			}
			respuesta=output.toString();
			// Eliminamos el último directorio para que al ir a volver atrás funcione bien.
			if(selection.length()!=1) { 
				String quitarultimo= directorioactual.substring(0, directorioactual.lastIndexOf("/"));
				quitarultimo= quitarultimo.substring(0, quitarultimo.lastIndexOf("/"));
				respuesta=quitarultimo+"/"+","+directorioactual+","+ respuesta;
				}

			
			// triggers event 
			GotPath(directorioactual);
			// Saves response
			this.respuesta=respuesta;
		}else
		{
			// Fires with the file's full path but does not change directorioactual.
			GotPath(directorioactual+selection);
			respuesta= this.respuesta; 
		}
		return respuesta;

	}

	// Event definition
	@SimpleEvent
	public void GotPath(String path) {
		EventDispatcher.dispatchEvent(this, "GotPath", path);
	}
	
	/**
	 * Remove a file
	 * <p>
	 * @param path of the file.
	 * 
	 */
	@SimpleFunction(
			description = "Remove file.") 
	public String RemoveFile(String path) { 
		char barra='/';
		int len = path.length() ;						
		String s;
		// A trailing "/" marks a directory. An empty path throws here, because charAt(-1) is out
		// of range.
		if (path.charAt(len - 1)!=barra) { 
			String commandLine = "rm "+quote(path);
				// Run's output is not checked, so the returned message is the same whatever the
				// command did.
				Run(commandLine);
			s="File removed.";
		}else{ s="This is a directory, it has not been removed.";}
		return s;
		
	}
	
	/**
	 * Remove a directory
	 * <p>
	 * @param path of the directory to delete.
	 * @return returns a message.
	 *   
	 */	
	@SimpleFunction(
			description = "Remove directory.") 
	public String RemoveDir(String path) { 
		char barra='/';
		int len = path.length() ;						
		String s;
		if (path.charAt(len - 1)==barra) { 
			String commandLine = "rm -r "+quote(path);
			Run(commandLine); // execute conmand -system
			s="Directory removed.";
		}else{ s="This is a file, it has not been removed.";}
		return s;

	}
	
	/**
	 * Create a directory.
	 * <p>
	 * @param path of the directory to create.
	 * 
	 */
	@SimpleFunction(
			description = "Make directory.") 
	public String MakeDir(String path) { 
		String commandLine = "mkdir "+quote(path); // create directory
		Run(commandLine); // execute conmand -system
		return "Created Directory.";
	}
	
	/**
	 * Move or rename a file or directory.
	 * <p>
	 * @param source path of the file or directory to move.
	 * @param dest destination path of the file or directory to move.
	 * 
	 */
	@SimpleFunction(
			description = "Move or rename file or directory.")
	public String Move(final String source, final String dest) {
		String commandLine = "mv "+quote(source)+" " + quote(dest); // move or rename file
		Run(commandLine); // execute conmand -system
		return "Renamed or moved.";
	}
	
	/**
	 * Copy a file or directory.
	 * <p>
	 * @param source path of the file or directory to copy.
	 * @param dest destination path of the copy.
	 * 
	 */
	@SimpleFunction(
			description = "Copy file or directory.")
	public String Copy(final String source, final String dest) {
		String commandLine = "cp -r "+quote(source)+" " + quote(dest); // copy file or directory
		Run(commandLine); // execute conmand -system
		return "Copied.";
	}
	
	public String Run(String commandLine) { // System command
		String[] ejecuta={"sh","-c",commandLine};
		// Variables
		StringBuffer output = new StringBuffer();
		// Loop
		try {
			Process p = Runtime.getRuntime().exec(ejecuta);
			// espera de respuesta
			p.waitFor();
			// lee cada línea de la salida del comando
			BufferedReader reader=new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				output.append(line + "\n");                            
			}
			p.destroy();
		} catch (Exception e) {
		}
		return output.toString();
	}
	
	// Wraps a value in single quotes so the shell treats it as one literal argument
	private static String quote(String value) {
		// Closes the quote, adds an escaped quote, and reopens it, so the shell sees one literal
		// argument. For example, a'b becomes 'a'\''b'. String.valueOf turns null into the text
		// null.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}
	
	
	/** Lists a directory in long format. **/
	@SimpleFunction(
			description = "Explorer files and directories. Long format.")
	public String ExplorerX(String path) {
		String comando="ls -al "+quote(path);
		String[] ejecuta={"sh","-c",comando};
		// Variables
		char d='d';
		char g='-';
		StringBuilder output = new StringBuilder();
		// Loop
		try {
			Process p = Runtime.getRuntime().exec(ejecuta);
			BufferedReader reader=new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				String nombres;
	
				// Split after the time column to get the name
				String[] parts = line.split("\\:..");
				// Whitespace columns of the ls line. The directory, file and other rows each emit
				// a different number of "|" fields, and every row ends with "," and a newline.
				String[] trozos = line.split("\\s+");
				
				if(line.charAt(0) ==d) {
					nombres="D|"+parts[1]+"/"+"|"+"-"+"|"+trozos[3]+"|"+trozos[4]+",";
				}
				else if(line.charAt(0)==g) {
					nombres="F|"+parts[1]+"|"+trozos[3]+"|"+trozos[4] +"|"+trozos[5]+","; // línea con las propiedades
				}
				else
				{
					String[] izquierda = parts[1].split("\\ ->"); // al sernecesario hay que ponerle una barra invertida
					nombres="D|"+izquierda[0]+"/"+",";
				}
				output.append(nombres+"\n");
			}
			p.destroy();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			
			
		}
		return output.toString();

	}

}
