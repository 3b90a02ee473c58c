<?xml version="1.0" encoding="UTF-8"?>
<!-- Loan choice page (PageId Laanvalg) of the site localhost: the page XML described in
     dk.valtelin.bec.weblaan.xml.XmlFelt, as a plain HTML form posting back to the servlet WebLaan. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1" doctype-system="about:legacy-compat"/>

  <xsl:variable name="laanTyper" select="/Root/Felter/LaanTypeNavn"/>
  <xsl:variable name="valgt" select="normalize-space($laanTyper/Vaerdi)"/>

  <xsl:template match="/Root">
    <html lang="da">
      <head>
        <title>Låneberegning - vælg lånetype</title>
      </head>
      <body>
        <h1>Låneberegning</h1>
        <xsl:if test="Errors/*">
          <ul>
            <xsl:for-each select="Errors/*">
              <li><strong><xsl:value-of select="normalize-space(.)"/></strong></li>
            </xsl:for-each>
          </ul>
        </xsl:if>
        <form action="WebLaan" method="post" accept-charset="UTF-8">
          <input type="hidden" name="PageId" value="{Admin/PageId/@Navn}"/>
          <p>
            <label for="ValgtLaanTypeNavn">
              <xsl:value-of select="normalize-space($laanTyper/Beskrivelse)"/>
              <xsl:if test="normalize-space($laanTyper/Beskrivelse) = ''">Lånetype</xsl:if>
            </label>
            <xsl:text> </xsl:text>
            <select name="ValgtLaanTypeNavn" id="ValgtLaanTypeNavn">
              <option value="#none#">- vælg lånetype -</option>
              <xsl:for-each select="$laanTyper/Valg">
                <option value="{normalize-space(Vaerdi)}">
                  <xsl:if test="normalize-space(Vaerdi) = $valgt">
                    <xsl:attribute name="selected">selected</xsl:attribute>
                  </xsl:if>
                  <xsl:value-of select="normalize-space(Tekst)"/>
                </option>
              </xsl:for-each>
            </select>
          </p>
          <dl>
            <xsl:for-each select="$laanTyper/Valg">
              <dt><xsl:value-of select="normalize-space(Tekst)"/></dt>
              <dd>
                <xsl:value-of select="normalize-space(/Root/Felter/LaanBeskrivelser/LaanBeskrivelse[@Navn = normalize-space(current()/Vaerdi)])"/>
              </dd>
            </xsl:for-each>
          </dl>
          <xsl:if test="Admin/Rolle">
            <xsl:variable name="brugerType" select="normalize-space(Felter/BrugerType/Vaerdi)"/>
            <p>
              <label for="BrugerType">Beregn som</label>
              <xsl:text> </xsl:text>
              <select name="BrugerType" id="BrugerType">
                <option value="extern">
                  <xsl:if test="$brugerType != 'intern'">
                    <xsl:attribute name="selected">selected</xsl:attribute>
                  </xsl:if>
                  <xsl:text>ekstern bruger (kunde)</xsl:text>
                </option>
                <option value="intern">
                  <xsl:if test="$brugerType = 'intern'">
                    <xsl:attribute name="selected">selected</xsl:attribute>
                  </xsl:if>
                  <xsl:text>intern bruger (medarbejder)</xsl:text>
                </option>
              </select>
            </p>
          </xsl:if>
          <p><input type="submit" value="Videre"/></p>
        </form>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
