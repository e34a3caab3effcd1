/*
 * Checks that FieldUtils.setFieldValueByTypeAndFormat converts reply text to a field's declared
 * type. JSON objects become maps, and JSON arrays become lists of maps or of beans, following the
 * list's element type. Numbers become int, Long and BigDecimal. Fields are taken through
 * getDeclaredField with a null format, so Bean's private fields are set without setters.
 */
package com.chinaums.open.api.internal.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FieldUtilsTest {

    public static class Item {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Bean {
        private Map<String, Object> map;
        private List<Map<String, String>> maps;
        private List<Item> items;
        private int count;
        private Long total;
        private BigDecimal amount;
    }

    private void set(Bean bean, String field, String value) throws Exception {
        FieldUtils.setFieldValueByTypeAndFormat(Bean.class.getDeclaredField(field), bean, value, null);
    }

    @Test
    public void convertsReplyTextToFieldTypes() throws Exception {
        Bean bean = new Bean();
        set(bean, "map", "{\"a\":\"1\"}");
        set(bean, "maps", "[{\"k\":\"v1\"},{\"k\":\"v2\"}]");
        set(bean, "items", "[{\"name\":\"n1\"}]");
        set(bean, "count", "7");
        set(bean, "total", "12345678901");
        set(bean, "amount", "10.50");
        assertEquals("1", bean.map.get("a"));
        assertEquals("v2", bean.maps.get(1).get("k"));
        assertEquals("n1", bean.items.get(0).getName());
        assertEquals(7, bean.count);
        // 12345678901 exceeds the int range, so this shows that the text was parsed as a long.
        assertEquals(Long.valueOf(12345678901L), bean.total);
        // BigDecimal equals also compares scale, so matching "10.50" rather than 10.5 shows that
        // the text's scale is kept.
        assertEquals(new BigDecimal("10.50"), bean.amount);
    }
}
