/*
 * Decodes an int bit mask into the EDynamicOperationType constants whose getBit value is set in
 * it.
 */
package com.talvorix.parent.Utils;

import java.util.ArrayList;
import java.util.List;

public class DynamicOperationTypeUtil {


    /**
     * Keeps enum declaration order; for example, with bits 1 and 4, a result of 5 yields both
     * constants.
     */
    public static List<EDynamicOperationType> getAllType(int result){
        List<EDynamicOperationType> types=new ArrayList<>();
        EDynamicOperationType[] values = EDynamicOperationType.values();
        for(int i=0;i<values.length;i++){
            if((result & values[i].getBit())>0){
                types.add(values[i]);
            }
        }
        return types;
    }

    public static boolean contains(int result, EDynamicOperationType type){
        return (result&type.getBit())>0;
    }
}
