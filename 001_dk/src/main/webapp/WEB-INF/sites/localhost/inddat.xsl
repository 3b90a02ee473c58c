<?xml version="1.0" encoding="UTF-8"?>
<!-- Input and result page (PageId Inddat and InddatRes) of the site localhost: the page XML described in
     dk.valtelin.bec.weblaan.xml.XmlFelt, as a plain HTML form posting back to the servlet WebLaan.
     The servlet reads every input field back (InputInddatBase), so a field not shown or not editable
     goes along as a hidden field. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1" doctype-system="about:legacy-compat"/>

  <!-- the input fields: those with a form name, directly under Felter or in one of its vectors -->
  <xsl:variable name="felter" select="/Root/Felter/*[@Synlig and @Navn] | /Root/Felter/*/*[@Synlig and @Navn]"/>
  <xsl:variable name="visteFelter" select="$felter[@Synlig = 'true']"/>
  <!-- the result fields that have a value -->
  <xsl:variable name="resultater" select="/Root/Output/*[normalize-space(Vaerdi) != ''] | /Root/Output/*/*[normalize-space(Vaerdi) != '']"/>

  <xsl:template match="/Root">
    <html lang="da">
      <head>
        <title>Låneberegning - <xsl:value-of select="normalize-space(Felter/ValgtLaanTypeNavn/Beskrivelse)"/></title>
      </head>
      <body>
        <h1>Låneberegning: <xsl:value-of select="normalize-space(Felter/ValgtLaanTypeNavn/Beskrivelse)"/></h1>
        <p><a href="WebLaan">Vælg en anden lånetype</a></p>
        <!-- messages that are not about a field shown on the page -->
        <xsl:variable name="andreFejl" select="Errors/*[not(name() = $visteFelter/@Navn)]"/>
        <xsl:if test="$andreFejl">
          <ul>
            <xsl:for-each select="$andreFejl">
              <li><strong><xsl:value-of select="normalize-space(.)"/></strong></li>
            </xsl:for-each>
          </ul>
        </xsl:if>
        <form action="WebLaan" method="post" accept-charset="UTF-8">
          <input type="hidden" name="PageId" value="{Admin/PageId/@Navn}"/>
          <xsl:for-each select="$felter[@Synlig != 'true']">
            <input type="hidden" name="{@Navn}" value="{normalize-space(Vaerdi)}"/>
          </xsl:for-each>
          <table>
            <xsl:for-each select="$visteFelter">
              <tr>
                <td>
                  <xsl:choose>
                    <xsl:when test="@Inddat = 'true'">
                      <label for="{@Navn}"><xsl:value-of select="normalize-space(Beskrivelse)"/></label>
                    </xsl:when>
                    <xsl:otherwise><xsl:value-of select="normalize-space(Beskrivelse)"/></xsl:otherwise>
                  </xsl:choose>
                </td>
                <td><xsl:apply-templates select="." mode="felt"/></td>
                <td>
                  <xsl:for-each select="/Root/Errors/*[name() = current()/@Navn]">
                    <strong><xsl:value-of select="normalize-space(.)"/></strong>
                    <xsl:text> </xsl:text>
                  </xsl:for-each>
                </td>
              </tr>
            </xsl:for-each>
          </table>
          <p><input type="submit" name="HVAD" value="Beregn"/></p>

          <xsl:if test="$resultater">
            <h2>Resultat</h2>
            <table>
              <xsl:for-each select="$resultater">
                <tr>
                  <td><xsl:value-of select="normalize-space(Beskrivelse)"/></td>
                  <td align="right"><xsl:value-of select="normalize-space(Vaerdi)"/></td>
                </tr>
              </xsl:for-each>
            </table>
          </xsl:if>

          <h2>Udskrift</h2>
          <p>
            <xsl:text>Som </xsl:text>
            <label><input type="radio" name="GRPDFHTML" value="HTML" checked="checked"/> HTML</label>
            <xsl:text> </xsl:text>
            <label><input type="radio" name="GRPDFHTML" value="PDF"/> PDF</label>
          </p>
          <p>
            <xsl:text>Betalingsrække: </xsl:text>
            <label><input type="radio" name="GRPBETAL" value="UDEN" checked="checked"/> ingen</label>
            <xsl:text> </xsl:text>
            <label><input type="radio" name="GRPBETAL" value="KOMPLET"/> hver termin</label>
            <xsl:text> </xsl:text>
            <label><input type="radio" name="GRPBETAL" value="AARLIG"/> pr. år</label>
          </p>
          <p><input type="submit" name="HVAD" value="Print"/></p>
        </form>
      </body>
    </html>
  </xsl:template>

  <!-- an editable text field -->
  <xsl:template match="*[@Inddat = 'true' and @Type = '1']" mode="felt">
    <input type="text" name="{@Navn}" id="{@Navn}" value="{normalize-space(Vaerdi)}"/>
  </xsl:template>

  <!-- an editable choice list -->
  <xsl:template match="*[@Inddat = 'true' and @Type = '2']" mode="felt">
    <xsl:variable name="vaerdi" select="normalize-space(Vaerdi)"/>
    <select name="{@Navn}" id="{@Navn}">
      <!-- a value that is none of the choices (e.g. no municipality chosen yet) stays as it is until one is chosen -->
      <xsl:if test="not(Valg[normalize-space(Vaerdi) = $vaerdi])">
        <option value="{$vaerdi}" selected="selected">
          <xsl:value-of select="$vaerdi"/>
          <xsl:if test="$vaerdi = ''">-</xsl:if>
        </option>
      </xsl:if>
      <xsl:for-each select="Valg">
        <option value="{normalize-space(Vaerdi)}">
          <xsl:if test="normalize-space(Vaerdi) = $vaerdi">
            <xsl:attribute name="selected">selected</xsl:attribute>
          </xsl:if>
          <xsl:value-of select="normalize-space(Tekst)"/>
        </option>
      </xsl:for-each>
    </select>
  </xsl:template>

  <!-- a field shown but not editable: its value (a choice list's text), posted back hidden -->
  <xsl:template match="*" mode="felt">
    <xsl:variable name="vaerdi" select="normalize-space(Vaerdi)"/>
    <xsl:choose>
      <xsl:when test="Valg[normalize-space(Vaerdi) = $vaerdi]">
        <xsl:value-of select="normalize-space(Valg[normalize-space(Vaerdi) = $vaerdi]/Tekst)"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$vaerdi"/>
      </xsl:otherwise>
    </xsl:choose>
    <input type="hidden" name="{@Navn}" value="{$vaerdi}"/>
  </xsl:template>
</xsl:stylesheet>
