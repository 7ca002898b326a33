/*
 * Builds a compact text trace of a throwable and its cause chain, trimming from each throwable's
 * frames the tail it shares with its wrapper. getStackLines pulls the leading "at" frame lines
 * from one throwable's printed trace. removeCommonFrames strips matching frames, working back from
 * the end. buildChainTrace prints the deepest cause first as a plain header, then each wrapper
 * outward as " Caused by: ", and joins every line with the platform line separator.
 */
package app.trace;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StackTraces {

    public static final String NEWLINE = System.getProperty("line.separator");

    public static String buildChainTrace(Throwable th) {
        List<Throwable> causes = new ArrayList<Throwable>();
        // The contains check stops cycles: for A caused by B caused by A, the list ends as [A, B].
        // A null argument leaves the list empty, and get(size-1) below then throws.
        while(th != null && !causes.contains(th)) {
            causes.add(th);
            th = th.getCause();
        }
        int size = causes.size();

        List<String> lines = new ArrayList<String>();
        // prevLines holds the frames of the throwable printed next. Before printing, the tail it
        // shares with its wrapper is removed. The outermost throwable keeps all its frames.
        List<String> prevLines = getStackLines(causes.get(size-1));

        // For the chain [A, B, C]: C's frames lose the tail they share with B and are printed
        // under "C"; then B's frames, trimmed against A, are printed under " Caused by: B";
        // finally all of A's frames are printed under " Caused by: A".
        while(--size >= 0) {
            List<String> currLines;
            if(size != 0) {
                currLines = getStackLines(causes.get(size-1));
                removeCommonFrames(prevLines, currLines);
            } else {
                currLines = prevLines;
            }
            lines.add(size == causes.size() - 1 ? causes.get(size).toString() : " Caused by: " + causes.get(size).toString());
            lines.addAll(prevLines);
            prevLines = currLines;
        }

        StringBuilder sb = new StringBuilder();
        for(String line : lines) {
            sb.append(line).append(NEWLINE);
        }
        return sb.toString();
    }

    public static List<String> getStackLines(Throwable th) {
        StringWriter sw = new StringWriter();
        // printStackTrace also prints nested cause sections, but the loop stops at the first
        // non-frame line after the frames, so only this throwable's own frames are kept.
        th.printStackTrace(new PrintWriter(sw, true));

        String stackTrace = sw.toString();
        StringTokenizer st = new StringTokenizer(stackTrace, NEWLINE);

        List<String> lines = new ArrayList<String>();
        boolean seenAt = false;
        while(st.hasMoreTokens()) {
            String line = st.nextToken();

            // A line like "\tat x.Y.z(Y.java:5)" matches because only whitespace comes before
            // "at"; a header or a "\t... 3 more" line ends the collection once frames have been
            // seen.
            int i = line.indexOf("at");
            if(i != -1 && line.substring(0, i).trim().isEmpty()) {
                seenAt = true;
                lines.add(line);
            } else if(seenAt) {
                break;
            }
        }

        return  lines;
    }

    /**
     * Walks both lists from the end in step and removes equal entries from causedTrace only; a
     * mismatch does not stop the walk. For caused [x, y, z] and wrapper [w, q, z], only z is
     * removed. Removing at causedIdx before decrementing leaves the lower indices unchanged.
     */
    public static void removeCommonFrames(List<String> causedTrace, List<String> wrapperTrace) {
        int causedIdx = causedTrace.size() - 1;
        int wrapperIdx = wrapperTrace.size() - 1;

        while(causedIdx >= 0 && wrapperIdx >= 0) {
            if(causedTrace.get(causedIdx).equals(wrapperTrace.get(wrapperIdx))) {
                causedTrace.remove(causedIdx);
            }

            --causedIdx;
            --wrapperIdx;
        }
    }
}
