/*
 * Pretty-prints a JSON string by breaking the line after each comma and opening bracket and
 * indenting each line with tabs to the current nesting depth.
 */
package c.a.a.a.net.log;

public class JsonFormatter {
    /**
     * A count of zero or less gives an empty string.
     */
    public static String indent(int number) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append("\t");
        }
        return result.toString();
    }

    /**
     * For example, {"a":[1]} becomes five lines: "{", tab "\"a\":[", two tabs "1", tab "]", and
     * "}".
     */
    public static String format(String s) {
        //缩进的层数
        int number = 0;
        char key = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            key = s.charAt(i);

            // The number > 0 check also keeps charAt from reading an empty buffer at the first
            // character.
            if (number > 0 && '\n' == sb.charAt(sb.length() - 1)) {
                sb.append(indent(number));
            }

            //遇到右括号或右中括号
            if (key == ']' || key == '}') {
                sb.append("\n");
                //缩进数-1
                number--;
                //缩进
                sb.append(indent(number));
                sb.append(key);
            }
            //遇到逗号
            else if (key == ',') {
                sb.append(key + "\n");
            }
            //遇到左括号或左中括号
            else if (key == '[' || key == '{') {
                sb.append(key + "\n");
                //缩进数+1
                number++;
            }
            //正常字符
            else {
                sb.append(key);
            }
        }

        return sb.toString();
    }
}
