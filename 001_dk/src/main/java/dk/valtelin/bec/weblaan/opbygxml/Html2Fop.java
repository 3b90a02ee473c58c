/*
 * Converts a fixed set of upper-case HTML tags to XSL-FO by running literal, case-sensitive
 * replacements one after another. All three closing inline tags map to the same fo:inline end tag,
 * and &nbsp; is dropped.
 */
package dk.valtelin.bec.weblaan.opbygxml;

import dk.valtelin.util.DivUtilFun;

public class Html2Fop {

	public Html2Fop() {
	}

	public static String transform(String htmlInput){
		StringBuffer sb = new StringBuffer(htmlInput);

		replacePattern(sb, "<P>", "<fo:block>");
		replacePattern(sb, "</P>", "</fo:block>");

		replacePattern(sb, "<STRONG>", "<fo:inline font-weight=\"bold\">");
		replacePattern(sb, "<EM>", "<fo:inline font-style=\"italic\">");
		replacePattern(sb, "<U>", "<fo:inline text-decoration=\"underline\">");

		replacePattern(sb, "</STRONG>", "</fo:inline>");
		replacePattern(sb, "</EM>", "</fo:inline>");
		replacePattern(sb, "</U>", "</fo:inline>");
		replacePattern(sb, "&nbsp;", "");

		return sb.toString();
	}

	/**
	 * Works from a snapshot taken before the buffer is cleared. When the pattern is absent the
	 * buffer is left untouched; otherwise it is rebuilt from DivUtilFun.before, the replacement
	 * and DivUtilFun.after, repeating until the remainder holds no pattern.
	 */
	public static void replacePattern(StringBuffer target, String pattern, String replacement){
		String afterStr = target.toString();


		if (target.toString().indexOf(pattern) > -1 ){
			target.setLength(0);
		} else {
			return;
		}

		while (afterStr.indexOf(pattern) > -1){
			target.append( DivUtilFun.before(afterStr, pattern));
			target.append( replacement);
			afterStr = DivUtilFun.after(afterStr, pattern);
		}
		if ( afterStr.length() > 0 ){
			target.append(afterStr);
		}

		return;
	}

}
