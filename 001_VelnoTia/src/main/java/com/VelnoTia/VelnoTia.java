/*
 * Non-visible App Inventor extension that browses and edits the device's file system by running
 * shell commands through sh -c. Explorer keeps a current directory in directorioactual, updates it
 * from the selection, lists it with ls -al and caches the comma-joined result in respuesta.
 * ExplorerX gives a pipe-separated long listing for any path without touching that state. The
 * remove, make, move and copy functions each build one command, wrap every path with quote, and
 * pass it to Run. A trailing slash on a path is how the code marks a directory.
 */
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
        description = "Explorer files and directories. Ana Ruiz - files.example ",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "http://icons.example/explorador.png")
@SimpleObject(external = true)
@UsesPermissions(permissionNames =
        "android.permission.WRITE_EXTERNAL_STORAGE, " +
        	"android.permission.READ_EXTERNAL_STORAGE")
public class VelnoTia extends AndroidNonvisibleComponent
   implements Component {
	public static final int VERSION = 1;
	public static final String DEFAULT_PATH = "/mnt/sdcard/";
	private ComponentContainer container;
	private String path = "";

	/**
	 * Calling the Path setter here sets both path and directorioactual, so Explorer starts from
	 * DEFAULT_PATH.
	 */
	public VelnoTia(ComponentContainer container){
		super(container.$form());
        	this.container = container;
		Path(DEFAULT_PATH);
  	}
	
	@SimpleProperty(
            category = PropertyCategory.BEHAVIOR)
    	public String Path() {
        	return path;
    	}

	@DesignerProperty(editorType = "string",
            defaultValue = DEFAULT_PATH)
        @SimpleProperty(
		description = "Initial Path. ")
        public void Path(String nuevoPath) {
        	// Also resets the directory Explorer moves from, so setting Path sends the browser
        	// back to this location.
        	path = nuevoPath;
        	directorioactual = nuevoPath;
    	}
	private String directorioactual=DEFAULT_PATH;
	/**
	 * Last listing returned by Explorer, handed back unchanged when the selection names a file;
	 * starts as a single comma.
	 */
	private String respuesta=",";
	

	@SimpleFunction(
            description = "Explorer files and directories.")
        public String Explorer(String selection) {
		/* 	Formato de la cadena de respuesta:
		    Se usa la coma para indicar la separación de los datos. 
		    Un '/' al final indica que es una carpeta.
		    Si se trata de ir hacia atrás la primera posición indica la carpeta padre. */
		if (selection.endsWith("/")== false && selection.startsWith("/")== false) {
			// A bare name with no slash at either end is treated as a file: its full path goes out
			// through GotPath, and the cached listing is returned without running ls or changing
			// directorioactual.
			GotPath(directorioactual+selection);
			return(respuesta);
		
		}

		// A trailing slash descends relatively, e.g. "/mnt/sdcard/" plus "Music/" gives
		// "/mnt/sdcard/Music/". When the selection also starts with a slash, the next check runs
		// second and replaces this, so the absolute path wins.
		if(selection.endsWith("/")){
			directorioactual=directorioactual+selection;
	    	}
		if(selection.startsWith("/")){
			directorioactual=selection;
	    	}



		String line = "";
		String comando = "ls -al "+quote(directorioactual);
		String[] ejecuta = new String[] { "sh", "-c", comando };
		String nombres="";
		// g and d are compared with the first character of each ls line to tell folders, plain
		// entries and other entries such as links apart.
		char g =45;
		char d =100;
	    	StringBuilder output = new StringBuilder();
		try{
			Process p = Runtime.getRuntime().exec(ejecuta);
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			while ((line = reader.readLine())!= null) {
				// Splits at a colon plus the two characters after it, so parts[1] is the text
				// following the time field, where the entry name sits.
				String[] parts = line.split("\\:..");
				if (line.charAt(0)==d) {
					nombres=parts[1]+"/,";
				} else {
					if (line.charAt(0)==g) {nombres=parts[1]+",";}
					else {
						// For other entry types the name is cut before " ->" so a link target is
						// dropped, and the entry is listed with a slash as a folder.
						String izquierda[] = parts[1].split("\\ ->");
						nombres=izquierda[0]+"/,";
					}
				}
		              output.append(nombres);
		        }
			p.destroy();
		}catch(Exception e) {}
		// Any exception ends the loop early; the entries collected so far are still used.
		String response = output.toString();

		// Salvo si la selección es "/", se añaden al principio el directorio padre y el actual.
		if(selection.length()!=1){
			// Two cuts at the last slash give the parent: "/mnt/sdcard/Music/" becomes
			// "/mnt/sdcard/Music", then "/mnt/sdcard", so the response starts
			// "/mnt/sdcard/,/mnt/sdcard/Music/,". Skipped for the selection "/".
			String quitarultimo = directorioactual.substring(0, directorioactual.lastIndexOf("/"));
			quitarultimo = quitarultimo.substring(0, quitarultimo.lastIndexOf("/"));
			response= quitarultimo+"/,"+directorioactual+","+response;
    		}
		// Reports the directory just listed and caches the listing for later bare-name selections.
		GotPath(directorioactual);
		respuesta=response;
		return(response);
	}
	
	@SimpleEvent
    	public void GotPath(String path) {
        	// Raises the app's GotPath block with the given path.
        	EventDispatcher.dispatchEvent(this, "GotPath", path);
    	}
	
	@SimpleFunction(
		description = "Remove file.")
	public String RemoveFile(String path) {
		// Only paths without a trailing slash reach rm; the message is fixed and does not reflect
		// whether rm succeeded.
		char barra = 47; /* En la cadena ASCII es el número 47 */
		int len = path.length();
		if (path.charAt(len-1) != barra) {
			String commandLine = "rm "+quote(path);
			Run(commandLine);
			return ("File removed.");
		}else{
			return ("This is a directory, it has not been removed.");
		}
	}

	@SimpleFunction(
		description = "Remove directory.")
       	public String RemoveDir(String path) {
		char barra = 47; /* En la cadena ASCII es el número 47 */
		int len = path.length();
		// Only slash-terminated paths are removed, recursively with -r.
		if (path.charAt(len-1) == barra) {
			String commandLine = "rm -r "+quote(path);
			Run(commandLine);
			return ("Directory removed.");
		}else{
			return ("This is a file, it has not been removed.");
		}
       	}

	@SimpleFunction(
		description = "Make directory.")
       	public String MakeDir(String path) {
		// Without -p, mkdir does not create missing parents; the reply is the same either way.
		String commandLine = "mkdir "+quote(path);
		Run(commandLine);
		return ("Created Directory.");
       	}
	
	@SimpleFunction(
		description = "Move or rename file or directory.")
	public String Move(String source, String dest) {
		// Source and dest are quoted separately so spaces stay inside one argument each.
		String commandLine = "mv "+quote(source)+" "+quote(dest);
		Run(commandLine);
		return ("Renamed or moved.");
	}

	@SimpleFunction(
            description = "Copy file or directory.")
        public String Copy(String source, String dest) {
	        // -r lets the same call copy whole directories.
	        String commandLine = "cp -r "+quote(source)+" "+quote(dest);
	        Run(commandLine);
	        return ("Copied.");
    	}

	// Entrecomilla un argumento para el shell, de modo que se trate como un único literal.
	private static String quote(String arg){
		// Each embedded quote becomes '\'' (close, escaped quote, reopen): it's turns into
		// 'it'\''s'.
		return "'"+arg.replace("'", "'\\''")+"'";
	}

	/**
	 * Runs the line through sh -c, waits for it to exit, then returns its standard output with one
	 * newline per line; on any exception it returns whatever was read, often an empty string.
	 */
	public String Run(String commandLine){
		StringBuffer output = new StringBuffer(); 
		Process p;
		String line = "";
		String[] ejecuta = new String[] { "sh", "-c", commandLine };

		try{
			p = Runtime.getRuntime().exec(ejecuta);
			p.waitFor();
			BufferedReader reader =  new BufferedReader(new InputStreamReader(p.getInputStream()));
			while ((line = reader.readLine())!= null) {
				output.append(line + "\n");
			}
			p.destroy();
		}catch(Exception e){ }
		return(output.toString());
    	}
	
	@SimpleFunction(
            description = "Explorer files and directories. Long format.")
        public String ExplorerX(String path) {
		// Lists the given path directly and leaves directorioactual and respuesta unchanged.
		String comando = "ls -al "+quote(path);
		String line = "";
	    	String linea="";
		String[] ejecuta = new String[] { "sh", "-c", comando };
		char g =45;
		char d =100;
	    	StringBuilder output = new StringBuilder();
		try{
			Process p = Runtime.getRuntime().exec(ejecuta);
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			while ((line = reader.readLine())!= null) {
				String[] parts = line.split("\\:..");
				// Folder records use the fourth and fifth of these columns, file records the
				// fourth to sixth.
				String[] trozos = line.split("\\s+"); // Una o mas espacios -> \\s+
				// Folder record: D|name/|-|col4|col5, ended with a comma.
				if (line.charAt(0)==d) {
					linea="D"+
						"|"+parts[1]+"/"+
						"|"+"-"+
						"|"+trozos[3]+
						"|"+trozos[4]+","; //Quizás deberíamos poner la fecha.
				} else {
					if (line.charAt(0)==g) {
						linea="F"+
							"|"+parts[1]+
							"|"+trozos[3]+
							"|"+trozos[4]+
							"|"+trozos[5]+",";
					}
					else { // Si es un directorio simbólico salta por aquí.
						// Other entries give only D|name/, with the link target cut off.
						String izquierda[] = parts[1].split("\\ ->");
						linea="D"+
							"|"+izquierda[0]+"/,";
					}
				}

		              	// Each record ends with both a comma and a newline.
		              	output.append(linea+"\n");
						// De esta forma se podría añadir estos datos a una lista directamente.
						// Con esto de útil: Si es fichero o dir y los pesos.
					}
			p.destroy();
		}catch(Exception e) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			// The stack trace is written to sw but not returned; the caller gets only the records
			// built before the failure.
			e.printStackTrace(pw); }
		return(output.toString());
    	}

}
