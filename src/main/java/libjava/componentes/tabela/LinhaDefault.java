package libjava.componentes.tabela;

import libjava.tipos.TipoDado;
import libjava.tipos.TipoDadoNumber;
import libjava.tipos.TipoDadoString;
import libjava.tipos.Vetor;

/**
 * Linha de um Modelo: campos separados por ';', números onde o texto é um número
 */
public class LinhaDefault {

  private Vetor m_Campos = new Vetor();

  public LinhaDefault(String p_Linha) {
    // String.split drops trailing empty fields, so "a;1;;" gives two campos, not four.
    for (String l_Texto : p_Linha.split(";")) {
      try {
        // Double.valueOf also accepts text like "NaN" or "1e3", which become numbers too.
        m_Campos.fnAdiciona(new TipoDadoNumber(Double.valueOf(l_Texto)));
      }
      catch (NumberFormatException e) {
        m_Campos.fnAdiciona(new TipoDadoString(l_Texto));
      }
    }
  }

  /**
   * Retorna a quant de campos
   * @return int
   */
  public int fnQtdCampos() {
    return m_Campos.fnQtd();
  }

  /**
   * Retorna o campo da posição
   * @return TipoDado
   */
  public TipoDado fnCampo(int p_Pos) {
    return (TipoDado) m_Campos.fnElemento(p_Pos);
  }
}
