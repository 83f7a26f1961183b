/*
 * Finds an integer resource id by reflection over the nested classes of a class whose name is the
 * package name plus a decoded suffix. The method returns 0 when that class, the nested class or
 * the field cannot be found or read, after printing the exception.
 */
package com.calvonia.adplugincore;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

public class ResourceLookup {
    // Reads a field of a nested class of the package's generated resource class by reflection.
    public static int readResourceId(String packageName ,String resourceType,String resourceName){
        int resourceId=0;
        try {
            Class[] resourceClasses=Class.forName(packageName+StringDecoder.decode("AAAAAtZX")).getClasses();
            Class targetClass=null;
            for(int i=0;i<resourceClasses.length;i++){
                // Each nested class name is split on a decoded separator, and its second piece is
                // compared with resourceType. The first match ends the search.
                if(resourceClasses[i].getName().split(StringDecoder.decode("AAAAAqQh"))[1].equals(resourceType)){
                    targetClass=resourceClasses[i];
                    break;
                }
            }

            if(null!=targetClass){
                // The field's int value becomes the id. If no nested class matched, the id stays
                // 0.
                resourceId=targetClass.getField(resourceName).getInt(targetClass);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return resourceId;
    }
}
