<?xml version="1.0" encoding="UTF-8"?>
<!-- Print as HTML (PageId Print, PrintType MediaType 1) of the site localhost: the page XML described in
     dk.valtelin.bec.weblaan.xml.XmlFelt as a plain HTML page. The footer (SideFooter) is the bank's HTML,
     written as it is. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1" doctype-system="about:legacy-compat"/>

  <xsl:variable name="out" select="/Root/Output"/>
  <xsl:variable name="print" select="/Root/Print"/>
  <xsl:variable name="betalRaekke" select="$print/PrintType/@BetalRaekke"/>
  <xsl:variable name="nettoYdelse" select="normalize-space($print/SkattepctAngivet/Vaerdi) = 'true'"/>

  <xsl:template match="/Root">
    <html lang="da">
      <head>
        <title>Låneberegning - <xsl:value-of select="normalize-space(Felter/ValgtLaanTypeNavn/Beskrivelse)"/></title>
      </head>
      <body>
        <xsl:if test="normalize-space($print/LogoUrl/Vaerdi) != ''">
          <p><img src="{normalize-space($print/LogoUrl/Vaerdi)}" alt="Logo"/></p>
        </xsl:if>
        <h1>Låneberegning: <xsl:value-of select="normalize-space(Felter/ValgtLaanTypeNavn/Beskrivelse)"/></h1>
        <p>Dato: <xsl:value-of select="normalize-space($print/DagsDato/Vaerdi)"/></p>

        <xsl:if test="Errors/*">
          <ul>
            <xsl:for-each select="Errors/*">
              <li><strong><xsl:value-of select="normalize-space(.)"/></strong></li>
            </xsl:for-each>
          </ul>
        </xsl:if>

        <xsl:call-template name="afsnit">
          <xsl:with-param name="overskrift" select="$out/OutValBeskr"/>
          <xsl:with-param name="felter" select="Felter/OptagelsesDato | $out/OutOptagDato | $out/OutHovedstol | $out/OutUdBeloeb
            | $out/OutLoebeTid | $out/OutIndfriBeloeb | $out/OutSkatteprocent | $out/OutEtabOmk/* | $out/OutLoebOmk/*"/>
        </xsl:call-template>
        <xsl:call-template name="afsnit">
          <xsl:with-param name="overskrift" select="$out/OutRenBeskr"/>
          <xsl:with-param name="felter" select="$out/OutRenteSats | $out/OutNomRente | $out/OutProvision | $out/OutNomProvision"/>
        </xsl:call-template>

        <xsl:if test="$out/OutRenteKnaek/OutRenteKnaekType">
          <xsl:call-template name="overskrift">
            <xsl:with-param name="felt" select="$out/OutRenForBeskr"/>
            <xsl:with-param name="standard">Renteforløb</xsl:with-param>
          </xsl:call-template>
          <table border="1" cellpadding="3" cellspacing="0">
            <tr><th>Restgæld fra</th><th>Restgæld til</th><th>Rente</th><th>Nominel rente</th></tr>
            <xsl:for-each select="$out/OutRenteKnaek/OutRenteKnaekType">
              <tr>
                <td align="right"><xsl:value-of select="normalize-space(FraBeloeb)"/></td>
                <td align="right">
                  <xsl:choose>
                    <xsl:when test="@SidsteElement = 'true'">og derover</xsl:when>
                    <xsl:otherwise><xsl:value-of select="normalize-space(TilBeloeb)"/></xsl:otherwise>
                  </xsl:choose>
                </td>
                <td align="right"><xsl:value-of select="normalize-space(RenteSats)"/></td>
                <td align="right"><xsl:value-of select="normalize-space(NomRenteSats)"/></td>
              </tr>
            </xsl:for-each>
          </table>
        </xsl:if>

        <xsl:call-template name="afsnit">
          <xsl:with-param name="overskrift" select="$out/OutSamBeskr"/>
          <xsl:with-param name="felter" select="$out/OutYdelse | $out/OutAfdrag | $out/OutAar1NettoYdelse | $out/OutSamBetal
            | $out/OutSamNettoYdelser | $out/OutSamKredit | $out/OutSamEtabOmk | $out/OutSamEtabOmkFin | $out/OutSamEtabOmkKon
            | $out/OutSamLoebOmk | $out/OutSamRenter | $out/OutSamProvision | $out/OutAAOP | $out/OutAAOPEfterSkat"/>
        </xsl:call-template>

        <xsl:if test="$out/OutLaanAfvikling/OutLaanAfviklingType">
          <xsl:call-template name="overskrift">
            <xsl:with-param name="felt" select="$out/OutAfvBeskr"/>
            <xsl:with-param name="standard">Afviklingsplan</xsl:with-param>
          </xsl:call-template>
          <table border="1" cellpadding="3" cellspacing="0">
            <tr>
              <xsl:if test="$betalRaekke = '2'"><th>Termin</th></xsl:if>
              <th>Dato</th><th>Ydelse</th>
              <xsl:if test="$nettoYdelse"><th>Nettoydelse</th></xsl:if>
              <th>Afdrag</th><th>Rente</th><th>Restgæld</th>
            </tr>
            <xsl:for-each select="$out/OutLaanAfvikling/OutLaanAfviklingType">
              <tr>
                <xsl:if test="$betalRaekke = '2'">
                  <!-- the terms with a payment are numbered; the first line is the loan's start -->
                  <td align="right">
                    <xsl:if test="normalize-space(BruttoYdelse) != '0,00' and normalize-space(BruttoYdelse) != '0'">
                      <xsl:value-of select="count(preceding-sibling::OutLaanAfviklingType[normalize-space(BruttoYdelse) != '0,00' and normalize-space(BruttoYdelse) != '0']) + 1"/>
                    </xsl:if>
                  </td>
                </xsl:if>
                <td><xsl:value-of select="normalize-space(Dato)"/></td>
                <td align="right"><xsl:value-of select="normalize-space(BruttoYdelse)"/></td>
                <xsl:if test="$nettoYdelse">
                  <td align="right"><xsl:value-of select="normalize-space(NettoYdelse)"/></td>
                </xsl:if>
                <td align="right"><xsl:value-of select="normalize-space(Afdrag)"/></td>
                <td align="right"><xsl:value-of select="normalize-space(Rente)"/></td>
                <td align="right"><xsl:value-of select="normalize-space(Restgaeld)"/></td>
              </tr>
            </xsl:for-each>
          </table>
        </xsl:if>

        <xsl:if test="normalize-space($out/OutSigBeskr/Beskrivelse) != ''">
          <h2><xsl:value-of select="normalize-space($out/OutSigBeskr/Beskrivelse)"/></h2>
          <p>Dato: ______________________ Underskrift: ________________________________________</p>
        </xsl:if>

        <xsl:if test="normalize-space($print/SideFooter/Beskrivelse) != ''">
          <hr/>
          <div><xsl:value-of select="normalize-space($print/SideFooter/Beskrivelse)" disable-output-escaping="yes"/></div>
        </xsl:if>
      </body>
    </html>
  </xsl:template>

  <!-- a heading from a ..Beskr field, else the standard text -->
  <xsl:template name="overskrift">
    <xsl:param name="felt"/>
    <xsl:param name="standard"/>
    <h2>
      <xsl:value-of select="normalize-space($felt/Beskrivelse)"/>
      <xsl:if test="normalize-space($felt/Beskrivelse) = ''"><xsl:value-of select="$standard"/></xsl:if>
    </h2>
  </xsl:template>

  <!-- a section: its heading, if any, and a table of the fields that have a value -->
  <xsl:template name="afsnit">
    <xsl:param name="overskrift"/>
    <xsl:param name="felter"/>
    <xsl:variable name="medVaerdi" select="$felter[normalize-space(Vaerdi) != '']"/>
    <xsl:if test="$medVaerdi">
      <xsl:if test="normalize-space($overskrift/Beskrivelse) != ''">
        <h2><xsl:value-of select="normalize-space($overskrift/Beskrivelse)"/></h2>
      </xsl:if>
      <table>
        <xsl:for-each select="$medVaerdi">
          <tr>
            <td><xsl:value-of select="normalize-space(Beskrivelse)"/></td>
            <td align="right"><xsl:value-of select="normalize-space(Vaerdi)"/></td>
          </tr>
        </xsl:for-each>
      </table>
    </xsl:if>
  </xsl:template>
</xsl:stylesheet>
