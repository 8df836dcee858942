/*
 * Checks by reflection that each id in R's nested classes has top byte 0x7f, a second byte owned
 * by one class only, and no duplicate value.
 */
package com.ralnerex.science15836;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsCarryPackageAndOneTypeBytePerClass() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                // Keys on the second byte (0x7f0b0001 gives 0x0b) and keeps the first class seen
                // with it, so another class reusing that byte fails the next assertion.
                String owner = typeOwners.putIfAbsent((id >>> 16) & 0xff, type.getSimpleName());
                assertTrue(name + " has the type byte of " + owner, owner == null || owner.equals(type.getSimpleName()));
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Equal sizes mean each class claimed a distinct type byte; a nested class without fields
        // adds no entry and also makes this fail.
        assertEquals(R.class.getDeclaredClasses().length, typeOwners.size());
    }
}
