package libjava.tipos;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Data e hora
 */
public class TipoData {

  private Date m_Data;

  /**
   * Construtor
   * @param p_Data texto no formato yyyyMMddHHmmss
   * @throws ParseException quando o texto não é uma data nesse formato
   */
  public TipoData(String p_Data) throws ParseException {
    // Parsing uses the default time zone, so the same text gives different fnTime values in other
    // zones.
    SimpleDateFormat l_Formato = new SimpleDateFormat("yyyyMMddHHmmss");
    // Strict parsing rejects values like month 13 instead of rolling them into the next year.
    l_Formato.setLenient(false);
    m_Data = l_Formato.parse(p_Data);
  }

  /**
   * Retorna a data escrita no formato (padrão do SimpleDateFormat)
   * @return String
   */
  public String fnConverte(String p_Formato) {
    // Formatting also uses the default time zone, matching the parse.
    return new SimpleDateFormat(p_Formato).format(m_Data);
  }

  /**
   * Retorna a data em milisegundos
   * @return long
   */
  public long fnTime() {
    return m_Data.getTime();
  }
}
